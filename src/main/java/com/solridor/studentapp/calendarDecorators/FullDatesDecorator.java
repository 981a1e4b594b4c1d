package com.solridor.studentapp.calendarDecorators;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;

/**
 * Marks the days the class is full: unselectable, in red.
 */
public class FullDatesDecorator implements DayViewDecorator {
    /**
     * Holds the caller's set by reference. Days found in it get two changes from decorate.
     */
    private final HashSet<CalendarDay> dates;

    public FullDatesDecorator(HashSet<CalendarDay> dates) {
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Disabling stops the day from being picked. The red span that follows is only the visible
        // mark.
        view.setDaysDisabled(true);
        view.addSpan(new ForegroundColorSpan(Color.RED));
    }
}
