package com.solridor.studentapp.classes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: my classes from the drawer: the bookings listed, check-in refused outside the class time,
 * a delete that asks first, the check-in of a virtual class with its link.
 */
public class MyClassesTest extends StandInBase {

    /** The row (or a view under v) holding a text view with this text; null if none. */
    static View row(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (row(child, text) != null) return v instanceof RecyclerView ? child : row(child, text);
            }
        }
        return null;
    }

    /** The row with that text in the list of the screen on top in Home's container, once shown. */
    static View shown(HomeActivity home, String text) {
        View[] found = new View[1];
        assertTrue(text, Screens.waitFor(() -> (found[0] = row(home.getSupportFragmentManager()
                .findFragmentById(R.id.container).getView().findViewById(R.id.recyclerView), text)) != null));
        return found[0];
    }

    /** Opens Home, drops its location-permission request (left open), then its drawer's my classes. */
    static HomeActivity myClasses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        View[] entry = new View[1];
        assertTrue(Screens.waitFor(() -> (entry[0] = row(drawer, "My Class Schedule")) != null));
        entry[0].performClick();
        return home;
    }

    static void yes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the class (0: 301, 2: 303) to start that many hours from now, for an hour. */
    private void startsInHours(int index, int hours) {
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.US);
        long start = System.currentTimeMillis() + hours * 3_600_000L;
        JsonObject c = portal.data().getAsJsonArray("classes").get(index).getAsJsonObject();
        c.addProperty("timeStart", clock.format(new Date(start)));
        c.addProperty("timeEnd", clock.format(new Date(start + 3_600_000L)));
    }

    @Test
    public void bookingsListedDeletedAndVirtualCheckIn() {
        startsInHours(2, 0);
        startsInHours(0, 3);
        signIn("alex@studio.example", "secret1");
        HomeActivity home = myClasses();
        shown(home, "Online Kata");
        shown(home, "Kids Karate").findViewById(R.id.checkIn).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You can check in to class up to five minutes before"));

        shown(home, "Kids Karate").findViewById(R.id.btnDelete).performClick();
        yes();
        assertTrue(Screens.waitFor(() -> row(home.getSupportFragmentManager().findFragmentById(R.id.container)
                .getView().findViewById(R.id.recyclerView), "Kids Karate") == null));
        assertFalse(portal.data().getAsJsonArray("bookings").toString().contains("\"9001\""));

        shown(home, "Online Kata").findViewById(R.id.checkIn).performClick();
        yes();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.visitLink) != null));
        View link = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.visitLink);
        assertTrue(link.isShown());
        assertTrue(Screens.texts(link.getRootView()).contains("Join 5 minutes early with your camera on"));
        link.performClick();
        assertEquals("https://meet.example/kata", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(portal.data().getAsJsonArray("attendance").toString().contains("Online Kata"));
    }
}
