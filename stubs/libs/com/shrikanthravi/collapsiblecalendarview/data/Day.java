/*
 * Stand-in for the collapsiblecalendarview library's Day (com.shrikanthravi.collapsiblecalendarview),
 * which no registry serves here. Written from the app's use only (DaysListActivityView): a date
 * whose month is zero-based, as in java.util.Calendar.
 */
package com.shrikanthravi.collapsiblecalendarview.data;

public class Day {

    private final int year;
    private final int month;
    private final int day;

    public Day(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /**
     * 0 for January.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
