/*
 * Binds one scheduled-class row, showing the roster name, the days, the start time split into
 * clock digits and AM/PM letters, and the class length worked out from the start and end times.
 * The check-in button is drawn enabled only when check-in is allowed and the current time is
 * inside a window that opens six minutes before the start and closes at the end time. A tap checks
 * that window again at tap time, then either passes the entity to the check-in callback or shows
 * an explanatory dialog. A delete tap passes the entity to the other callback, and both callbacks
 * come from the constructor and are reused for every bind.
 */
package com.solridor.studentapp.viewHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.DateAndTimeUtility;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.Callback;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.service.response.MyClassesEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class MyClassesScheuleViewHolder extends BaseViewHolder<MyClassesEntity> {

    Callback<MyClassesEntity> callback;
    Callback<MyClassesEntity> checkInCallback;

    Controller controller;
    TextView title, classesDate, time, checkIn, AmPm, dayName;
    ImageView btnDelete;

    public MyClassesScheuleViewHolder(View view, Controller controller, Callback<MyClassesEntity> callback, Callback<MyClassesEntity> checkInCallback) {
        super(view);
        this.controller = controller;
        this.callback = callback;
        this.checkInCallback = checkInCallback;
        title = view.findViewById(R.id.dayAndTiming);
        classesDate = view.findViewById(R.id.classesDate);
        btnDelete = view.findViewById(R.id.btnDelete);
        time = view.findViewById(R.id.time);
        checkIn = view.findViewById(R.id.checkIn);
        AmPm = view.findViewById(R.id.AmPm);
        dayName = view.findViewById(R.id.dayName);
    }

    /**
     * Returns the length as two strings, whole hours then leftover minutes, with signs dropped.
     * Because end is moved past start first, start minus end is zero or negative, so Math.abs
     * gives the size. Example: 9:00 AM to 10:30 AM gives a difference of -5,400,000 ms, so hours =
     * -1 (integer division truncates toward zero) and minutes = (-5,400,000 + 3,600,000) / 60,000
     * = -30, returned as "1" and "30".
     */
    private ArrayList<String> ClassDuration(String startTime, String endTime) throws ParseException {
        ArrayList<String> duration = new ArrayList();
        Calendar startCalender = DateAndTimeUtility.getTime(startTime);
        Calendar endCalender = DateAndTimeUtility.getTime(endTime);

        // An end earlier than the start means the class crosses midnight. For example, 11:00 PM to
        // 1:00 AM gives 2 hours with the extra day and would give 22 without it.
        if (endCalender.before(startCalender)) {
            endCalender.add(Calendar.DATE, 1);
        }
        long difference = startCalender.getTime().getTime() - endCalender.getTime().getTime();

        int days = (int) (difference / (1000 * 60 * 60 * 24));
        int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
        hours = (hours < 0 ? -hours : hours);

        duration.add("" + Math.abs(hours));
        duration.add("" + Math.abs(min));

        return duration;
    }


    @Override
    public void bind(final MyClassesEntity entity) {
        // Start and end are final so both click listeners below can capture them; the window stays
        // fixed at what this bind computed.
        final Calendar start = DateAndTimeUtility.getTime(entity.getTimeStart());
        //6 minutes ago, converting user entered time
        start.add(Calendar.MINUTE, -6);
        final Calendar end = DateAndTimeUtility.getTime(entity.getTimeEnd());
        final Calendar current = Calendar.getInstance();

        // The same midnight rollover is needed here, or an overnight class would have an end
        // before its start and the window would never match.
        if (end.before(start)) {
            end.add(Calendar.DATE, 1);
        }
        // This only sets the button's look. The flag is a string matched case-insensitively
        // against "true", and both time bounds are strict, so a time exactly on a bound falls
        // outside.
        if (entity.getAllowCheckin().equalsIgnoreCase("true") && (current.after(start) && current.before(end))) {
            checkIn.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            checkIn.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_round_btn));
        } else {
            checkIn.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.darkGray));
            checkIn.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_round_btn_disabled));
        }

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke(entity);
            }
        });

        checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the window captured at bind with the time of the tap.
                Calendar now = Calendar.getInstance();
                if (entity.getAllowCheckin().equalsIgnoreCase("true") && (now.after(start) && now.before(end))) {
                    checkInCallback.invoke(entity);
                } else {
                    // The dialog is built on the controller's base activity rather than the item
                    // view's context.
                    checkInValidationDialog(controller.getBaseActivity(), entity.getClassRosterName());
                }
            }
        });

        try {
            ArrayList<String> hourMin = ClassDuration(entity.getTimeStart(), entity.getTimeEnd());

            // The duration is shown in the dayName view as hours and minutes, for example
            // "1h:30m"; if parsing fails, the view keeps whatever text it had.
            dayName.setText(hourMin.get(0) + "h:" + hourMin.get(1) + "m");

        } catch (ParseException e) {
            e.printStackTrace();
        }


        title.setText(entity.getClassRosterName());
        classesDate.setText(entity.getDays());
        // \P{L} strips every non-letter, so a start of "09:30 AM" leaves just "AM".
        AmPm.setText(entity.getTimeStart().replaceAll("\\P{L}", ""));
        // Only all-caps or all-lowercase AM/PM is removed, so "09:30 AM" becomes "09:30 " with a
        // trailing space.
        time.setText(entity.getTimeStart().replaceAll("AM|PM|am|pm", ""));
    }

    /**
     * The title is the class name; the single Ok button only dismisses the dialog.
     */
    private void checkInValidationDialog(Context context, String title) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage("You can check in to class up to five minutes before the class starts or during the class. Please check in at that time.");

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }
}
