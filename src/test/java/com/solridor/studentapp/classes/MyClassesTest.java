/*
 * Reshapes the portal's bookings and class times before signing in, then works through the my
 * classes list. One booking is dated today, and a copy of it is dated a week ahead under roster
 * 304. Classes 303 and 304 start now, while 301 starts in three hours. The test then checks an
 * early check-in refusal, the dialog for the week-ahead booking, a confirmed delete, and a virtual
 * check-in whose link starts an activity and is logged to attendance.
 */
package com.solridor.studentapp.classes;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My classes from the drawer: the bookings listed, check-in refused outside the class time
 * and for a later date, a delete that asks first, the check-in of a virtual class with its link.
 */
public class MyClassesTest extends StandInBase {

    /** Moves the class (0: 301, 2: 303, 3: 304) to start that many hours from now, for an hour. */
    private void startsInHours(int index, int hours) {
        // A 12-hour clock with AM/PM in the US locale: for example, a start three hours after
        // 10:15 AM is written 01:15 PM and its end 02:15 PM.
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.US);
        // The long constant makes the product long, so hours times milliseconds is not computed in
        // int.
        long start = System.currentTimeMillis() + hours * 3_600_000L;
        JsonObject c = portal.data().getAsJsonArray("classes").get(index).getAsJsonObject();
        c.addProperty("timeStart", clock.format(new Date(start)));
        c.addProperty("timeEnd", clock.format(new Date(start + 3_600_000L)));
    }

    /** Dates the booking that many days from today. */
    private static JsonObject inDays(JsonObject booking, int days) {
        // M/d/yyyy has no zero padding, so single-digit months and days are written with one
        // digit.
        booking.addProperty("classDate", LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("M/d/yyyy")));
        return booking;
    }

    @Test
    public void bookingsListedDeletedAndVirtualCheckIn() {
        JsonArray bookings = portal.data().getAsJsonArray("bookings");
        inDays(bookings.get(1).getAsJsonObject(), 0);
        // deepCopy keeps the edits below off the booking already in the array; the copy gets its
        // own attendee ID and roster 304, so it is a separate booking.
        JsonObject later = inDays(bookings.get(1).getAsJsonObject().deepCopy(), 7);
        later.addProperty("classRosterAttendeeID", "9005");
        later.addProperty("classRosterID", "304");
        bookings.add(later);
        startsInHours(2, 0);
        startsInHours(0, 3);
        startsInHours(3, 0);
        HomeActivity home = home();
        View screen = openDrawer(home, "My Class Schedule");
        row(screen, "Online Kata");
        row(screen, "Kids Karate").findViewById(R.id.checkIn).performClick();
        // Kids Karate is class 301, which starts three hours from now, so its check-in is refused
        // with the timing message.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You can check in to class up to five minutes before"));
        row(screen, "Little Dragons").findViewById(R.id.checkIn).performClick();
        // Roster 304 starts now, but the booking added for it is dated a week ahead; the dialog
        // shown carries the class name as its title.
        assertEquals("Little Dragons", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        row(screen, "Kids Karate").findViewById(R.id.btnDelete).performClick();
        answerYes();
        // The row goes away only after the delete is confirmed, and attendee ID 9001 is then gone
        // from the portal's bookings.
        assertTrue(Screens.waitFor(() -> rowOrNull(screen, "Kids Karate") == null));
        assertFalse(portal.data().getAsJsonArray("bookings").toString().contains("\"9001\""));

        row(screen, "Online Kata").findViewById(R.id.checkIn).performClick();
        answerYes();
        // The latest dialog is read until one holding the link view appears, since the check-in
        // confirmation comes first.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.visitLink) != null));
        View link = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.visitLink);
        assertTrue(link.isShown());
        assertTrue(Screens.texts(link.getRootView()).contains("Join 5 minutes early with your camera on"));
        link.performClick();
        // Clicking the link starts an activity with the meeting address as its data, and the
        // check-in is already listed in attendance.
        assertEquals("https://meet.example/kata", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(portal.data().getAsJsonArray("attendance").toString().contains("Online Kata"));
    }
}
