/*
 * For each day the calendar asks about, shouldDecorate looks the day up in the given set, and
 * decorate adds a bold StyleSpan to the days that match.
 */
package com.solridor.studentapp.calendarDecorators;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;

/**
 * Shows the days the class runs in bold.
 */
public class AvailableDatesDecorator implements DayViewDecorator {
    /**
     * This is the caller's set, not a copy. A day matches when it equals a stored CalendarDay.
     */
    private final HashSet<CalendarDay> dates;

    public AvailableDatesDecorator(HashSet<CalendarDay> dates) {
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
