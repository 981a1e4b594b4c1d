/*
 * Signs in, grants fine location and starts the check-in screen, then feeds it location fixes
 * through fix() to switch the check-in button between hidden and shown. With every class moved to
 * tomorrow, a tap shows the no-data view. After classToday, a second round lists rosters, and a
 * row tap opens a barcode dialog. The dialog's ID and the attendance entry are checked against the
 * portal's JSON, and closing the dialog starts HomeActivity.
 */
package com.solridor.studentapp.classes;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.CheckInActivity;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Check in at the studio: the button shows only near the studio, then today's rosters (none
 * on a day without classes), the check-in of one, its barcode, and the attendance the stand-in records.
 */
public class StudioCheckInTest extends StandInBase {

    /** Hands a fix to the location callback the screen registered (Play services sends none here). */
    private static void fix(CheckInActivity screen, double latitude, double longitude) throws Exception {
        // Reaches the base view's private mLocationManager, then that manager's locationCallbacks
        // field, and calls the callback directly; a renamed field throws NoSuchFieldException,
        // which the method passes on.
        Field managerField = screen.getBaseView().getClass().getDeclaredField("mLocationManager");
        managerField.setAccessible(true);
        Object locationManager = managerField.get(screen.getBaseView());
        Field callbackField = locationManager.getClass().getDeclaredField("locationCallbacks");
        callbackField.setAccessible(true);
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        ((LocationCallback) callbackField.get(locationManager)).onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    @Test
    public void nearTheStudioARosterChecksInWithABarcode() throws Exception {
        // Locale.US keeps the day name in English, for example Thursday.
        String tomorrow = LocalDate.now().plusDays(1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        // Moving every class to tomorrow leaves today without rosters, which the first check-in
        // round expects.
        portal.data().getAsJsonArray("classes").forEach(c -> c.getAsJsonObject().addProperty("day", tomorrow));
        signIn("alex@studio.example", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CheckInActivity screen = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        View button = screen.findViewById(R.id.checkInButton);

        // The first fix leaves the button hidden and the location prompt shown; the second,
        // differing only in latitude, swaps them, so the screen decides by the fix's position.
        fix(screen, 37.5, -122.0841);
        assertFalse(button.isShown());
        assertTrue(screen.findViewById(R.id.enterOurLocationText).isShown());
        fix(screen, 37.4221, -122.0841);
        assertTrue(button.isShown());
        assertFalse(screen.findViewById(R.id.enterOurLocationText).isShown());

        button.performClick();
        // idleFor advances the main looper's clock by a second and runs what was posted for that
        // span, such as delayed work started by the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screens.waitFor(() -> screen.findViewById(R.id.dataNotFound).isShown()));

        // After classToday, the far-then-near fixes repeat the change that showed the button
        // before it is tapped again.
        classToday("Sunrise Karate");
        fix(screen, 37.5, -122.0841);
        fix(screen, 37.4221, -122.0841);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rosters = screen.findViewById(R.id.recyclerView);
        // The list must be shown and hold at least one child before position 0 is read.
        assertTrue(Screens.waitFor(() -> rosters.isShown() && rosters.getChildCount() > 0));
        View row = rosters.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.className)).getText().toString();
        row.performClick();

        Dialog[] shown = new Dialog[1];
        // The latest dialog is polled until it holds a barcode ID view; the one-slot array carries
        // it out of the lambda.
        assertTrue(Screens.waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].findViewById(R.id.barCodeID) != null));
        Dialog barcode = shown[0];
        String id = ((TextView) barcode.findViewById(R.id.barCodeID)).getText().toString();
        // The substring ties the shown ID to the tapped row's class name as adjacent fields in the
        // class JSON.
        assertTrue(portal.data().getAsJsonArray("classes").toString().contains("\"classRosterID\":\"" + id + "\",\"classRosterName\":\"" + name + "\""));
        // A BitmapDrawable holding a bitmap shows that an image was built for the code.
        assertNotNull(((BitmapDrawable) ((ImageView) barcode.findViewById(R.id.barCodeImage)).getDrawable()).getBitmap());
        // The attendance entry must hold contact 5001, today's zero-padded MM/dd/yyyy date and the
        // class name, in that order.
        assertTrue(portal.data().getAsJsonArray("attendance").toString().contains("{\"contactID\":\"5001\",\"attendanceDate\":\""
                + LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + "\",\"className\":\"" + name + "\""));

        barcode.findViewById(R.id.cross).performClick();
        // Closing the dialog starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
