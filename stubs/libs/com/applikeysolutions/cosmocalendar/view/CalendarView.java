/*
 * Stand-in for the cosmocalendar library's CalendarView (com.applikeysolutions:cosmocalendar),
 * which no registry serves here. Written from the app's use only: SelectDateForClassScheduleActivity
 * looks it up and calls nothing on it (its dates are picked on a MaterialCalendarView), so this is
 * a plain, empty layout.
 */
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
