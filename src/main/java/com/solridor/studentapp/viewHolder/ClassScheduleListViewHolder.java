/*
 * Binds one class in a schedule list. It sets the booking button's visibility from the global
 * allowBookings setting, and a status and button style from whether the class is full. It shows
 * the class length computed from its start and end times, falling back to the day name if the
 * times fail to parse. It also splits the start time into its number part and its AM/PM part. The
 * info icon opens a dialog listing up to three instructors and the class description.
 */
package com.solridor.studentapp.viewHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.DateAndTimeUtility;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.ClassScheduleEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class ClassScheduleListViewHolder extends BaseViewHolder<ClassScheduleEntity> {
    Controller controller;
    TextView AmPm, time, day, className, classType, join, classStatus;
    ImageView info;
    /**
     * Highest adapter position this holder has animated; it is per holder, not shared across the
     * list.
     */
    private int lastPosition = -1;
    String dayName, currentDateString;
    /**
     * Read once per holder at construction, so a later change to the setting shows only on new
     * holders.
     */
    Boolean allowBooking = false;

    public ClassScheduleListViewHolder(Controller controller, View itemView, String dayName, String currentDateString) {
        super(itemView);
        this.controller = controller;
        this.dayName = dayName;
        this.currentDateString = currentDateString;

        info = itemView.findViewById(R.id.info);
        time = itemView.findViewById(R.id.time);
        day = itemView.findViewById(R.id.dayName);
        AmPm = itemView.findViewById(R.id.AmPm);
        className = itemView.findViewById(R.id.className);
        classType = itemView.findViewById(R.id.classType);
        classStatus = itemView.findViewById(R.id.classStatus);
        join = itemView.findViewById(R.id.join);
        allowBooking = AppConfig.getInstance().getAllowBookings();

    }

    /**
     * Plays the slide-in only when the adapter position is above the last one this holder
     * animated, so scrolling back up to a lower position does not replay it.
     */
    void setAnimation(View viewToAnimate) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (getAdapterPosition() > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = getAdapterPosition();
        }
    }

    @Override
    public void bind(ClassScheduleEntity classScheduleEntity) {

        setAnimation(itemView);

        if (allowBooking) {
            join.setVisibility(View.VISIBLE);
        } else {
            join.setVisibility(View.GONE);
        }

        if (!classScheduleEntity.getClassFull()) {

            // A null count or one of 10 or more shows "Available"; for example 3 shows "Spots
            // Left: 3".
            if (classScheduleEntity.getSpotsLeft() == null || classScheduleEntity.getSpotsLeft() >= 10) {
                classStatus.setText("Available");
            } else {
                classStatus.setText("Spots Left: " + classScheduleEntity.getSpotsLeft());
            }
            classStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.darkGreen));
            join.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            join.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_round_btn));
        } else {
            classStatus.setText("Class Full");
            classStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
            join.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.darkGray));
            join.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_round_btn_disabled));
        }

        try {
            ArrayList<String> hourMin = ClassDuration(classScheduleEntity.getTimeStart(), classScheduleEntity.getTimeEnd());
            // Formats the duration as hours then minutes, for example "1h:30m".
            day.setText(hourMin.get(0) + "h:" + hourMin.get(1) + "m");
        } catch (ParseException e) {
            e.printStackTrace();
            day.setText(dayName);
        }
        className.setText(classScheduleEntity.getClassRosterName());
        classType.setText(classScheduleEntity.getClassType());
        // \P{L} removes every non-letter, so "9:30 AM" leaves "AM".
        AmPm.setText(classScheduleEntity.getTimeStart().replaceAll("\\P{L}", ""));
        // Removes the AM/PM letters, so "9:30 AM" leaves "9:30 " with its trailing space.
        time.setText(classScheduleEntity.getTimeStart().replaceAll("AM|PM|am|pm", ""));

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(itemView.getContext(), classScheduleEntity);
            }
        });

    }

    /**
     * Returns [hours, minutes] as strings. An end earlier than the start is moved to the next day,
     * so 11 PM to 1 AM gives a difference of 2h. The difference is taken as start minus end, so it
     * is negative. For a 90-minute class: diff = -5,400,000 ms, hours = -1 (truncated toward
     * zero), min = (-5,400,000 + 3,600,000) / 60,000 = -30, and both end up as 1 and 30 after
     * taking absolute values.
     */
    private ArrayList<String> ClassDuration(String startTime, String endTime) throws ParseException {
        ArrayList<String> hourMin = new ArrayList<>();

        Calendar startCalendar = DateAndTimeUtility.getTime(startTime);
        Calendar endCalendar = DateAndTimeUtility.getTime(endTime);

        if (endCalendar.before(startCalendar)) {
            endCalendar.add(Calendar.DATE, 1);
        }

        long diff = startCalendar.getTime().getTime() - endCalendar.getTime().getTime();
        // Strips whole days from the difference, so a gap of exactly 24 hours comes out as 0h:0m.
        diff = diff - ((int) (diff / (24 * 60 * 60 * 1000)) * 24 * 60 * 60 * 1000);
        int hours = (int) (diff / (60 * 60 * 1000));
        int min = (int) (diff - hours * 3600 * 1000) / (60 * 1000);

        if (hours < 0) {
            hours = -hours;
        }

        hourMin.add("" + Math.abs(hours));
        hourMin.add("" + Math.abs(min));
        return hourMin;
    }

    private void showInfoDialog(Context context, ClassScheduleEntity classScheduleEntity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View alertDialogLoayout = LayoutInflater.from(context).inflate(R.layout.dialog_class_info, null);
        builder.setView(alertDialogLoayout);
        TextView instructorName = alertDialogLoayout.findViewById(R.id.instructorName);
        TextView classDescription = alertDialogLoayout.findViewById(R.id.classDescription);
        // Each of the first two names is followed by a newline, so the instructors appear one per
        // line.
        String Instructor1 = classScheduleEntity.getInstructor() + "\n";
        String Instructor2 = classScheduleEntity.getInstructor2() + "\n";
        String Instructor3 = classScheduleEntity.getInstructor3();
        instructorName.setText(Instructor1 + Instructor2 + Instructor3);
        classDescription.setText(classScheduleEntity.getClassRosterDescription());
        builder.show();
    }

}
