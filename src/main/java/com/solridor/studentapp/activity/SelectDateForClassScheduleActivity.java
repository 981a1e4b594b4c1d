/*
 * Lets the user pick a date for a weekly class within the coming year and returns it to the caller
 * as a month/day/year string. onCreate reads the class entry and its full dates from the intent,
 * bounds the calendar from today to the same day next year, then adds three decorators built from
 * day sets: days off the class weekday, days on it, and the parsed full dates. The date listener
 * keeps the latest pick in stringDate, and the select button sends it back as the "result" extra
 * with RESULT_OK. The calendar field is shared by onCreate and getDisableDates, which moves it
 * forward.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.calendarDecorators.AvailableDatesDecorator;
import com.solridor.studentapp.calendarDecorators.DisableDates;
import com.solridor.studentapp.calendarDecorators.FullDatesDecorator;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.solridor.studentapp.utils.Misc;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class SelectDateForClassScheduleActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbarText;
    CalendarView calendarView;
    TextView classTiming;
    Button select;
    Button cancel;
    /**
     * Empty means no date has been picked yet; the select button checks this before returning.
     */
    String stringDate="";
    MaterialCalendarView mcv;
    /**
     * Starts at the current moment; getDisableDates advances it in place, so after onCreate it no
     * longer holds today.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Moved one year ahead in onCreate and used both as the calendar's maximum and as the loop's
     * year limit.
     */
    Calendar futureCalendar = Calendar.getInstance();
    ClassScheduleEntity entity;
    ArrayList<ClassScheduleEntity.FullDates> fullDates = new ArrayList<>();

    /**
     * Wraps a Date in a Calendar in the default time zone so its year, month and day fields can be
     * read one by one.
     */
    public static Calendar toCalendar(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color changes only when the API level supports it and the app color is
        // non-zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Misc.getAppColor(this) != 0) {
            Window window = this.getWindow();
            window.setStatusBarColor(Misc.getAppColor(this));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date_for_class_schedule);
        // Only the year field changes, so the maximum keeps today's month and day one year on.
        futureCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)+1);
        if(getIntent().hasExtra("key_data")){
            entity = getIntent().getParcelableExtra("key_data");
        }
        if(getIntent().hasExtra("fulldates")){
            fullDates = (ArrayList<ClassScheduleEntity.FullDates>) getIntent().getSerializableExtra("fulldates");
        }
        toolbar = findViewById(R.id.toolbar);
        onToolBarSetup(toolbar);
        calendarView = findViewById(R.id.calendarView);
        mcv = findViewById(R.id.mcv);
        classTiming = findViewById(R.id.classTiming);
        select = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        // entity comes only from the "key_data" extra, so the caller must supply it for this line
        // and for getDayNumber.
        classTiming.setText(entity.getTimeStart() + " - "+ entity.getTimeEnd());


        // The minimum reads calendar before getDisableDates advances it; swapping these steps
        // would push the minimum past the end of next year. Calendar.MONTH is passed unchanged and
        // the listener adds one back, so both sides treat the month as zero-based.
        mcv.state().edit()
                .setMinimumDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)))
                .setMaximumDate(CalendarDay.from(futureCalendar.get(Calendar.YEAR), futureCalendar.get(Calendar.MONTH), futureCalendar.get(Calendar.DATE)))
                .commit();


        // The full-date set is built separately, so one day can appear in it and in either weekday
        // set.
        HashSet<CalendarDay>[] hashSets = getDisableDates();
        mcv.addDecorator(new DisableDates(hashSets[0]));
        mcv.addDecorator(new AvailableDatesDecorator(hashSets[1]));
        mcv.addDecorator(new FullDatesDecorator(getFullDates()));
        mcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Builds M/d/yyyy without zero padding: month index 2 and day 5 give "3/5/"
                // followed by the year. The selected flag is not checked, so the string keeps the
                // last date the listener reported.
                stringDate = date.getMonth()+1+"/"+date.getDay()+"/"+date.getYear();

            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a pick the activity stays open and only shows a toast; with one, the
                // string goes back under the "result" key and the activity closes.
                if(!stringDate.isEmpty()){
                Intent intent = new Intent();
                intent.putExtra("result",stringDate);
                setResult(RESULT_OK,intent);
                finish();
                }else {
                    Toast.makeText(SelectDateForClassScheduleActivity.this, "Select a date", Toast.LENGTH_SHORT).show();
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with a canceled result.
                finish();
            }
        });

    }

    // Walks from today to the end of next year; [0] holds days off the class weekday, [1] the class weekdays.
    private HashSet<CalendarDay>[] getDisableDates() {
        // Java does not allow generic array creation, so a raw HashSet array is made and filled
        // with the two typed sets.
        HashSet<CalendarDay>[] hashSets = new HashSet[2];
        HashSet<CalendarDay> calendarDays = new HashSet<>();
        HashSet<CalendarDay> availableDays = new HashSet<>();
        // An unmatched day name yields 0, which no DAY_OF_WEEK value equals, so every day then
        // lands in the off-weekday set.
        int dayOfWeek = getDayNumber();

        // The loop ends once calendar reaches the first day of the year after next, and calendar
        // stays there afterwards.
        while (calendar.get(Calendar.YEAR) <= futureCalendar.get(Calendar.YEAR)) {
            Calendar futureCurrentCalendar = (Calendar) calendar.clone();
            if (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
                calendarDays.add(CalendarDay.from(futureCurrentCalendar.get(Calendar.YEAR), futureCurrentCalendar.get(Calendar.MONTH), futureCurrentCalendar.get(Calendar.DAY_OF_MONTH)));
            }else {
                availableDays.add(CalendarDay.from(futureCurrentCalendar.get(Calendar.YEAR), futureCurrentCalendar.get(Calendar.MONTH), futureCurrentCalendar.get(Calendar.DAY_OF_MONTH)));
            }
            // Adding to DATE rolls over months and years, which is what lets the year check end
            // the loop.
            calendar.add(Calendar.DATE,1);
        }
                hashSets[0] = calendarDays;
                hashSets[1] = availableDays;
        return hashSets;
    }

    private HashSet<CalendarDay> getFullDates(){
        HashSet<CalendarDay> fullDatesList = new HashSet<>();
        // Each entry's remove date is parsed with the MM/dd/yyyy pattern in getDate before its day
        // fields are read.
        for (int i = 0; i < fullDates.size(); i++) {
            Calendar fullDatesCalendar = toCalendar(getDate(fullDates.get(i).getRemoveDate()));
            fullDatesList.add(CalendarDay.from(fullDatesCalendar.get(Calendar.YEAR), fullDatesCalendar.get(Calendar.MONTH), fullDatesCalendar.get(Calendar.DAY_OF_MONTH)));
        }
        return fullDatesList;
    }

     /**
      * Maps the entity's English day name to a Calendar weekday constant; matching is exact and
      * case-sensitive, and any other name returns 0.
      */
     private int getDayNumber() {
         int dayOfWeek = 0;
        switch (entity.getDayName()) {
            case "Sunday":
                dayOfWeek = Calendar.SUNDAY;
                break;
            case "Monday":
                dayOfWeek = Calendar.MONDAY;
                break;
            case "Tuesday":
                dayOfWeek = Calendar.TUESDAY;
                break;
            case "Wednesday":
                dayOfWeek = Calendar.WEDNESDAY;
                break;
            case "Thursday":
                dayOfWeek = Calendar.THURSDAY;
                break;
            case "Friday":
                dayOfWeek = Calendar.FRIDAY;
                break;
            case "Saturday":
                dayOfWeek = Calendar.SATURDAY;
                break;
        }
        return dayOfWeek;
    }
    /**
     * Parses with the MM/dd/yyyy pattern in the default locale and time zone; on a ParseException
     * it prints the trace and returns null.
     */
    private Date getDate(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date parsed = null;
        try {
            parsed = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * setSupportActionBar must run before setViewColors, which reads the action bar it installs;
     * the empty title leaves toolbarText as the only visible heading.
     */
    protected void onToolBarSetup(Toolbar toolbar) {
        toolbarText = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.class_schedule);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (Misc.getAppColor(this) != 0) {
            setViewColors();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Paints both the action bar background and the toolbar text background with the app color,
     * which the caller has already checked is non-zero.
     */
    private void setViewColors() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(this)));
        toolbarText.setBackgroundColor(Misc.getAppColor(this));
    }

}
