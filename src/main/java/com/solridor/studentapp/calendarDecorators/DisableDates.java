package com.solridor.studentapp.calendarDecorators;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;

/**
 * Makes the given days unselectable.
 */
public class DisableDates implements DayViewDecorator {
    /**
     * Holds the caller's set by reference. shouldDecorate answers true only for days that equal an
     * entry in it, and decorate then disables those days.
     */
    private final HashSet<CalendarDay> dates;

    public DisableDates(HashSet<CalendarDay> dates) {
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
