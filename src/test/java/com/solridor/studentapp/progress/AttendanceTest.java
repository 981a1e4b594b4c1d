/*
 * Checks the drawer's Attendance screen after a real check-in. A class named Sunrise Karate is set
 * for today and CheckInActivity checks the user into it. Once the portal records a third
 * attendance entry, the screen must list the rank progress, today's class and the earlier attended
 * classes.
 */
package com.solridor.studentapp.progress;

import android.Manifest;
import android.view.View;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.CheckInActivity;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's Attendance shows the rank progress and the attended classes, a check-in included.
 */
public class AttendanceTest extends StandInBase {

    @Test
    public void rankProgressAndAttendanceShowACheckIn() {
        classToday("Sunrise Karate");
        HomeActivity home = home();
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        shadowOf(checkIn.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        checkIn.findViewById(R.id.checkInButton).performClick();
        // Advancing the main looper by one second lets work posted by the check-in click run
        // before the class list is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(checkIn.findViewById(R.id.recyclerView), "Sunrise Karate");
        // The attendance array grows to 3 entries once the check-in is recorded.
        assertTrue(Screens.waitFor(() -> portal.data().getAsJsonArray("attendance").size() == 3));

        View screen = openDrawer(home, "Attendance");
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Sunrise Karate")));
        List<String> texts = Screens.texts(screen);
        // Today's date is formatted MM/dd/yyyy, the same form as the earlier dates 05/02/2024 and
        // 04/30/2024. The texts are passed as the failure message, so a mismatch prints the whole
        // screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("Karate: Yellow Belt", "Earned date - 01/15/2024", "12 of 20 classes",
                "90 of 120 days", new SimpleDateFormat("MM/dd/yyyy").format(new Date()), "Kids Karate", "05/02/2024", "04/30/2024")));
    }
}
