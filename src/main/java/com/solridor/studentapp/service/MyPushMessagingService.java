/*
 * Receives Firebase Cloud Messaging traffic for the app. For each message carrying a notification
 * payload it raises the stored badge count by one, mirrors it on the launcher icon and posts a
 * notification through NotificationUtil that opens HomeActivity over its parent stack. A new
 * registration token is saved to preferences. showNotification separately builds and posts a
 * single high-importance notification with a given title and body.
 */
package com.solridor.studentapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.utils.NotificationUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyPushMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are dropped without touching the badge.
        if (remoteMessage.getNotification() != null) {
            // The count is read, incremented and written back before ShortcutBadger reads it
            // again, so the launcher badge shows the new value, e.g. 4 stored becomes 5.
            Misc.setBadgeCount(getApplicationContext(), Misc.getBadgeCount(getApplicationContext()) + 1);
            ShortcutBadger.applyCount(getApplicationContext(), Misc.getBadgeCount(getApplicationContext()));
            NotificationUtil.SendPushNotification(
                    getBaseContext(),
                    getString(R.string.app_name),
                    remoteMessage.getNotification().getBody(),
                    getIntentForNotification());
        }
    }

    /**
     * Builds a back stack of HomeActivity's declared parents topped by HomeActivity itself, tagged
     * with key_data set to notification to mark where the launch came from.
     */
    private TaskStackBuilder getIntentForNotification() {

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getApplicationContext());
        Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
        taskStackBuilder.addParentStack(HomeActivity.class);
        homeIntent.putExtra("key_data", "notification");
        taskStackBuilder.addNextIntent(homeIntent);

        return taskStackBuilder;
    }

    public void showNotification(Context context, String title, String body) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channels exist only from Android O; creating one with an existing ID updates it instead
        // of adding another, and each call here sets the channel description to the message body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "CHANNEL_ID";
            NotificationChannel notificationChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(body);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(getString(R.string.app_name))
                .setSound(defaultSoundUri)
                .setAutoCancel(true);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(body);
        notificationBuilder.setStyle(bigTextStyle);

        // The fixed ID 0 means each call replaces the notification posted by the previous one.
        if (notificationManager != null) {
            notificationBuilder.setAutoCancel(true);
            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0 /* ID of notification */, notification);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // Stores the token locally under the PushToken preference key.
        PreferenceUtility.putString(getBaseContext(), "PushToken", token);

    }
}
