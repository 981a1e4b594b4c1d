/*
 * Drives the class booking flow through the screens the app opens, checking the portal's booking
 * list after each attempt. open() signs in, goes from my classes to the studio's days screen and
 * stores it in days, which list() and weekday() read, so every UI test calls open() first. Tests
 * book from the weekday strip and from the calendar, and are refused for a full class and for a
 * date beyond the roster limit. One test checks that a ClassScheduleEntity survives a Parcel round
 * trip. The portal starts with four bookings, so a refusal leaves bookings() at 4 and a join
 * raises it to 5.
 */
package com.solridor.studentapp.classes;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.shrikanthravi.collapsiblecalendarview.data.Day;
import com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.ClassScheduleConfimationActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.entity.ClassScheduleEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book a class from my classes: location, day or calendar date, roster limits, join,
 * confirmation, back to my classes with the new booking.
 */
public class BookClassTest extends StandInBase {

    /**
     * The days screen set by open(); null until that runs.
     */
    private Activity days;

    /** Signs in, opens my classes, its add button, the studio; waits for the day's classes and the limits. */
    private void open() {
        HomeActivity home = home();
        View screen = openDrawer(home, "My Class Schedule");
        // Finding the existing booking's row first ties the add tap to a loaded list.
        row(screen, "Kids Karate");
        home.findViewById(R.id.add).performClick();
        tap(screen, "Main Dojo");
        days = Screens.next(home);
        // The wait needs both the class list's adapter and the bookings-left view, since the next
        // assertion reads that view.
        assertTrue(Screens.waitFor(() -> list().getAdapter() != null && days.findViewById(R.id.allowedClasses).isShown()));
        assertEquals("You have 6 more booking(s) left", Screens.texts(days.findViewById(R.id.allowedClasses)).get(0));
    }

    private RecyclerView list() {
        return days.findViewById(R.id.list_class_schedule);
    }

    /** Taps the weekday (0: Sunday), waits for the class list it loads and returns the row of that class. */
    private View weekday(int index, String name) {
        RecyclerView week = days.findViewById(R.id.recyclerView);
        // Kept to detect the reload: the wait below compares adapter identity, so it passes only
        // once the tap has set a new adapter.
        Object old = list().getAdapter();
        // RecyclerView only makes holders for positions on screen, so the strip is scrolled to the
        // day and the holder is awaited before the click.
        week.scrollToPosition(index);
        assertTrue(Screens.waitFor(() -> week.findViewHolderForAdapterPosition(index) != null));
        week.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The class name is the failure message, so a timeout says which class was awaited.
        assertTrue(name, Screens.waitFor(() -> list().getAdapter() != old));
        return row(list(), name);
    }

    private int bookings() {
        return portal.data().getAsJsonArray("bookings").size();
    }

    @Test
    public void aJoinedClassShowsUnderMyClasses() {
        open();
        // Index 1 is Monday on the strip, counting Sunday as 0.
        weekday(1, "Little Dragons").performClick();
        answerYes();
        Activity confirmation = Screens.next(days);
        assertTrue(confirmation instanceof ClassScheduleConfimationActivity);
        assertTrue(Screens.texts(confirmation.getWindow().getDecorView()).contains("Little Dragons"));
        confirmation.findViewById(R.id.myClasses).performClick();
        row(Screens.next(confirmation).findViewById(R.id.container), "Little Dragons");
        assertEquals(5, bookings());
        // The fifth booking, index 4, is the new one; the substring checks that its contact and
        // roster IDs sit next to each other in its JSON.
        assertTrue(portal.data().getAsJsonArray("bookings").get(4).toString().contains("\"contactID\":\"5001\",\"classRosterID\":\"304\""));
    }

    @Test
    public void aCalendarDateBooksUnderItsOwnDay() {
        open();
        boolean monday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
        Calendar date = Calendar.getInstance();
        // Moves at least one day ahead, to the next Monday, or to the next Saturday when today is
        // Monday, so the picked weekday is never today's. For example, on a Wednesday the loop
        // stops five days later on a Monday; on a Monday it stops five days later on a Saturday.
        do date.add(Calendar.DATE, 1); while (date.get(Calendar.DAY_OF_WEEK) != (monday ? Calendar.SATURDAY : Calendar.MONDAY));
        CollapsibleCalendar calendar = days.findViewById(R.id.calendar_view);
        Object old = list().getAdapter();
        calendar.select(new Day(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)));
        assertTrue(Screens.waitFor(() -> list().getAdapter() != old));
        row(list(), monday ? "Online Kata" : "Little Dragons").performClick();
        answerYes();
        // The confirmation must name the weekday of the picked date, not today's.
        assertTrue(Screens.texts(Screens.next(days).getWindow().getDecorView()).contains(monday ? "Saturday" : "Monday"));
    }

    @Test
    public void aScheduleKeepsItsFullFlagDateAndFullDatesThroughAParcel() {
        ClassScheduleEntity entity = new ClassScheduleEntity();
        // classFull arrives as the string "true", and the round trip below expects getClassFull()
        // to give Boolean true.
        entity.loadJson(JsonParser.parseString("{\"spotsLeft\":0,\"classFull\":\"true\",\"fullDates\":[{\"removeDate\":\"05/13/2024\"}]}"));
        // 86,400,000 ms is one day (24 × 60 × 60 × 1000) after the epoch; any fixed instant works
        // as long as it compares equal after the trip.
        entity.setDate(new Date(86400000L));
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // createFromParcel reads.
        parcel.setDataPosition(0);
        ClassScheduleEntity copy = ClassScheduleEntity.CREATOR.createFromParcel(parcel);
        assertEquals(List.of(true, new Date(86400000L), "05/13/2024"), List.of(copy.getClassFull(), copy.getDate(), copy.getFullDates().get(0).getRemoveDate()));
    }

    @Test
    public void aFullClassIsRefused() {
        open();
        // Index 4 is Thursday, where Adult Sparring is already marked full, so tapping it must not
        // open the join dialog.
        View sparring = weekday(4, "Adult Sparring");
        assertTrue(Screens.texts(sparring).contains("Class Full"));
        sparring.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        View dragons = weekday(1, "Little Dragons");
        // Index 3 of classes is roster 304, the class the first test books as Little Dragons. Its
        // size limit drops to 0 only after the row has loaded, so the refusal comes from the check
        // made on join and not from the list.
        portal.data().getAsJsonArray("classes").get(3).getAsJsonObject().addProperty("classSizeLimit", 0);
        dragons.performClick();
        answerYes();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("The class is currently full, please try another class.", ShadowToast.getTextOfLatestToast());
        // The refused join leaves the four starting bookings.
        assertEquals(4, bookings());
    }

    @Test
    public void rosterLimitsStopABookingTooFarAhead() {
        open();
        Calendar last = Calendar.getInstance();
        // Fourteen days ahead matches the 14 days that the refusal message names.
        last.add(Calendar.DATE, 14);
        CollapsibleCalendar calendar = days.findViewById(R.id.calendar_view);
        Object old = list().getAdapter();
        calendar.select(new Day(last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DATE)));
        assertTrue(Screens.waitFor(() -> list().getAdapter() != old));
        boolean monday = last.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
        // The tapped weekday differs from the selected date's: a Monday date leads to Tuesday's
        // Kids Karate, any other date to Monday's Little Dragons. This matters because weekday()
        // waits for a new adapter.
        weekday(monday ? 2 : 1, monday ? "Kids Karate" : "Little Dragons").performClick();
        answerYes();
        assertEquals("You can only book 14 day(s) in advance",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(4, bookings());
    }
}
