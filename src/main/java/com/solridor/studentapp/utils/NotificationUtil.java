/*
 * Posts one system notification with a title, a body, the default sound and expandable text, and
 * creates the channel it needs first on Android O and later. The caller supplies the
 * TaskStackBuilder whose pending intent runs when the user taps the notification.
 */
package com.solridor.studentapp.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.solridor.studentapp.R;

public class NotificationUtil {

    /**
     * Posts the notification (id 0, so each replaces the last); tapping it opens the builder's
     * stack.
     */
    public static void SendPushNotification(Context context, String title, String body, TaskStackBuilder taskStackBuilder) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service nothing is posted.
        if (notificationManager == null) {
            return;
        }
        // From Android O a channel must exist before posting; creating it again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID must be the same string that is passed to the builder below, or on
            // Android O and later the notification has no channel to post to. The channel's
            // description is set from this message's body.
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(body);
            notificationManager.createNotificationChannel(channel);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
        // extras with the newest stack. Apps that target Android 12 and later must declare the
        // mutability flag, here FLAG_IMMUTABLE.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CHANNEL_ID")
                .setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(title)
                .setContentText(body)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(body))
                .setAutoCancel(true)
                .setContentIntent(taskStackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notificationManager.notify(0, builder.build());
    }
}
