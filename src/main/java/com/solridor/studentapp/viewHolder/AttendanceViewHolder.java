/*
 * Binds one attendance record to a row by copying its class name, attendance date and check-in
 * time into three text views found once in the constructor.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AttendanceEntity;

/**
 * One attended class: its name, date and check-in time.
 */
public class AttendanceViewHolder extends BaseViewHolder<AttendanceEntity> {

    Controller controller;
    TextView className, date, checkInTime;

    public AttendanceViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        // Lookups happen once per holder, so a recycled row only reruns bind; each id must be
        // present in the row layout or the field stays null.
        className = itemView.findViewById(R.id.className);
        date = itemView.findViewById(R.id.date);
        checkInTime = itemView.findViewById(R.id.checkInTime);
    }

    @Override
    public void bind(AttendanceEntity entity) {
        // Values are shown exactly as the entity returns them, with no date or time formatting
        // here.
        className.setText(entity.getClassName());
        date.setText(entity.getAttendanceDate());
        checkInTime.setText(entity.getCheckInTime());
    }
}
