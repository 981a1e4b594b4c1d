/*
 * Creates attendance rows. Each call inflates layout row_attendance into a new
 * AttendanceViewHolder, and every one of these holders gets the controller passed to the
 * constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.AttendanceEntity;
import com.solridor.studentapp.viewHolder.AttendanceViewHolder;

public class AttendanceAdapterDelegate extends AdapterDelegate<AttendanceEntity> {
    private final Controller controller;

    public AttendanceAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument AttendanceEntity.
        super(AttendanceEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<AttendanceEntity> onCreateViewHolder(ViewGroup parent) {
        return new AttendanceViewHolder(controller, inflate(parent, R.layout.row_attendance));
    }
}
