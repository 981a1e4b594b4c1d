/*
 * Fills a class roster row with the class name and a single time label built from the start and
 * end times.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RosterEntity;

/**
 * Roster row: class name and its start and end times.
 */
public class RosterViewHolder extends BaseViewHolder<RosterEntity> {
    Controller controller;
    TextView className, time;

    public RosterViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        className = itemView.findViewById(R.id.className);
        time = itemView.findViewById(R.id.time);
    }

    @Override
    public void bind(RosterEntity data) {
        className.setText(data.getClassRosterName());
        // Start and end are joined with a spaced dash, so a class from 18:00 to 19:00 reads "18:00
        // - 19:00"; string concatenation would show a null time as the text null.
        time.setText(data.getTimeStart() + " - " + data.getTimeEnd());
    }
}
