/*
 * Stand-in for the collapsiblecalendarview library's CollapsibleCalendar
 * (com.shrikanthravi.collapsiblecalendarview), which no registry serves here. Written from the
 * app's use only (DaysListActivityView): a line showing the selected day over the platform's
 * android.widget.CalendarView. Picking a date there selects it and calls onDaySelect(); collapse()
 * hides the calendar and a tap on the line shows or hides it again. Params limits the dates that
 * can be picked to a window around today.
 */
package com.shrikanthravi.collapsiblecalendarview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shrikanthravi.collapsiblecalendarview.data.Day;

import java.text.DateFormat;
import java.util.Calendar;

public class CollapsibleCalendar extends LinearLayout {

    private final TextView selectedDayText;
    private final CalendarView calendarView;
    private Day selectedDay;
    private CalendarListener listener;

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> select(new Day(year, month, dayOfMonth)));
        selectedDayText = new TextView(context);
        selectedDayText.setPadding(24, 24, 24, 24);
        selectedDayText.setOnClickListener(v -> calendarView.setVisibility(
                calendarView.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addView(selectedDayText);
        addView(calendarView);
        Calendar today = Calendar.getInstance();
        showSelectedDay(new Day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The picked day; today until another is picked.
     */
    public Day getSelectedDay() {
        return selectedDay;
    }

    /**
     * Makes day the selected one and tells the listener.
     */
    public void select(Day day) {
        showSelectedDay(day);
        if (listener != null) {
            listener.onDaySelect();
        }
    }

    private void showSelectedDay(Day day) {
        selectedDay = day;
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.getYear(), day.getMonth(), day.getDay());
        selectedDayText.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime()));
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Only days from params.prevDays before today to params.nextDays after it can be picked.
     */
    public void setParams(Params params) {
        Calendar min = Calendar.getInstance();
        min.add(Calendar.DAY_OF_MONTH, -params.prevDays);
        calendarView.setMinDate(min.getTimeInMillis());
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_MONTH, params.nextDays);
        calendarView.setMaxDate(max.getTimeInMillis());
    }

    /**
     * Hides the calendar, leaving the selected-day line; the duration is not used.
     */
    public void collapse(int duration) {
        calendarView.setVisibility(GONE);
    }

    public static class Params {
        private final int prevDays;
        private final int nextDays;

        public Params(int prevDays, int nextDays) {
            this.prevDays = prevDays;
            this.nextDays = nextDays;
        }
    }

    /**
     * Only onDaySelect is called by this stand-in.
     */
    public interface CalendarListener {
        void onDaySelect();

        void onItemClick(View v);

        void onDataUpdate();

        void onMonthChange();

        void onWeekChange(int position);

        void onClickListener();

        void onDayChanged();
    }
}
