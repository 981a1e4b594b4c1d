/*
 * Checks the push path end to end. MyPushMessagingService receives a notification message, raises
 * the badge count to 1 and posts one notification with the message body. That notification's
 * intent then opens Home on the Messages page, which clears the badge. Signing in comes between
 * the two halves, before Home is built from that intent.
 */
package com.solridor.studentapp.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.fragment.MessagesFragment;
import com.solridor.studentapp.service.MyPushMessagingService;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message raises the badge and posts a notification that opens Home on the messages.
 */
public class PushTest extends StandInBase {

    @Test
    public void aMessagePostsTheNotificationThatOpensTheMessages() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        // Firebase reads the "gcm.n." keys as the notification part of a RemoteMessage.
        // "gcm.n.body" is the text the posted notification must show.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "Class moved to 6 PM");
        Robolectric.setupService(MyPushMessagingService.class).onMessageReceived(new RemoteMessage(push));

        assertEquals(1, Misc.getBadgeCount(app));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Class moved to 6 PM", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent[] opens = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        // A PendingIntent built from several intents starts them as a stack with the last on top,
        // so the last saved intent is the screen that opens.
        Intent open = opens[opens.length - 1];
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // Home gets "notification" under key_data. Building Home from this same intent below must
        // land on the messages list.
        assertEquals("notification", open.getStringExtra("key_data"));

        signIn("alex@studio.example", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        RecyclerView list = dashboardPage(home, MessagesFragment.class).findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> Screens.texts(list).contains("Thanks, see you Tuesday")));
        // Showing the messages resets the badge count from 1 to 0.
        assertEquals(0, Misc.getBadgeCount(app));
    }
}
