/*
 * Opens the date picker for a copy of class 1 with no spots left and marked full on the coming
 * Thursday, passing the entity and its full dates as extras. day() pages the MaterialCalendarView
 * to a date, and find() walks the view tree to that date's day view, so tests can check whether a
 * date is enabled and click it. One test picks the Thursday a week after the full one and reads
 * the result intent; the other taps OK with nothing picked.
 */
package com.solridor.studentapp.classes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.SelectDateForClassScheduleActivity;
import com.solridor.studentapp.entity.ClassScheduleEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The date picker of a weekly class (Adult Sparring, Thursdays, full on the next one):
 * only its free Thursdays can be picked, the chosen date is returned as "result"; without one
 * the screen stays.
 */
public class PickDateTest extends StandInBase {

    /**
     * Starts as now and is moved by open() to the next Thursday, or stays on today if today is a
     * Thursday; tests read it only after open().
     */
    private Calendar full = Calendar.getInstance();

    private Activity open() {
        while (full.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY) full.add(Calendar.DATE, 1);
        // deepCopy keeps the edits off the class object held in the portal's data.
        JsonObject sparring = portal.data().getAsJsonArray("classes").get(1).getAsJsonObject().deepCopy();
        sparring.addProperty("spotsLeft", 0);
        // Gson's JsonParser.parseString reads leniently, so the single-quoted text with an
        // unquoted key parses; removeDate is written zero-padded as MM/dd/yyyy.
        sparring.add("fullDates", JsonParser.parseString("[{removeDate:'" + new SimpleDateFormat("MM/dd/yyyy").format(full.getTime()) + "'}]"));
        ClassScheduleEntity entity = new ClassScheduleEntity();
        entity.loadJson(sparring);
        entity.setDayName("Thursday");
        // The full dates travel both inside the entity and as their own extra.
        Intent intent = new Intent().putExtra("key_data", entity).putExtra("fulldates", entity.getFullDates());
        // setup() runs the activity through create, start and resume, so the calendar is laid out
        // before the tests read it.
        return Robolectric.buildActivity(SelectDateForClassScheduleActivity.class, intent).setup().get();
    }

    /** The shown day view of that date, after paging the calendar to its month. */
    private static View day(Activity screen, Calendar date) {
        MaterialCalendarView mcv = screen.findViewById(R.id.mcv);
        CalendarDay target = CalendarDay.from(date);
        // The calendar is paged to the date's month first so that the date's day views exist to be
        // found.
        mcv.setCurrentDate(target);
        // A one-slot array lets the lambda hand the view out, since captured locals must be
        // effectively final.
        View[] found = new View[1];
        assertTrue(Screens.waitFor(() -> (found[0] = find(mcv, target)) != null));
        return found[0];
    }

    private static View find(View v, CalendarDay target) {
        try {
            // A view whose class is named DayView is checked and not searched further; any other
            // view falls through to its children.
            if (v.getClass().getSimpleName().equals("DayView")) {
                Method date = v.getClass().getMethod("getDate");
                // setAccessible lets invoke succeed even when the declaring class is not
                // accessible from this package.
                date.setAccessible(true);
                // Only a visible day view counts, so a hidden day view carrying the same date is
                // skipped.
                return v.getVisibility() == View.VISIBLE && target.equals(date.invoke(v)) ? v : null;
            }
        } catch (ReflectiveOperationException e) {
            // A missing getDate fails the test instead of being taken as no match.
            throw new AssertionError(e);
        }
        // Depth-first: the first match among the children is returned, and a view that is not a
        // group ends with null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), target);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aChosenDateIsReturned() {
        Activity screen = open();
        assertTrue(Screens.texts(screen.findViewById(R.id.classTiming)).contains("07:00 PM - 08:30 PM"));
        assertFalse(day(screen, full).isEnabled());
        Calendar next = (Calendar) full.clone();
        // Thursday plus six days is the Wednesday before the next Thursday, a day the class does
        // not meet, so it is disabled; one more day reaches that Thursday, which is free and
        // enabled.
        next.add(Calendar.DATE, 6);
        assertFalse(day(screen, next).isEnabled());
        next.add(Calendar.DATE, 1);
        View day = day(screen, next);
        assertTrue(day.isEnabled());
        day.performClick();
        screen.findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Calendar.MONTH counts from 0, hence the +1, and the result has no zero padding, unlike
        // the MM/dd/yyyy used for full dates.
        assertEquals((next.get(Calendar.MONTH) + 1) + "/" + next.get(Calendar.DATE) + "/" + next.get(Calendar.YEAR),
                shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void withoutADateTheScreenStays() {
        Activity screen = open();
        // With no day clicked, OK shows a toast and the activity keeps running.
        screen.findViewById(R.id.ok).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("Select a date", ShadowToast.getTextOfLatestToast());
    }
}
