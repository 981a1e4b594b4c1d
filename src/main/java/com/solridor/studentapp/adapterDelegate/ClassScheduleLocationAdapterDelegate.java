/*
 * Builds LocationEntity rows from layout row_class_schedule_location. Each one is a new
 * ClassScheduleLocationViewHolder sharing the controller given at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.LocationEntity;
import com.solridor.studentapp.viewHolder.ClassScheduleLocationViewHolder;

/**
 * Rows of the locations that have a class schedule.
 */
public class ClassScheduleLocationAdapterDelegate extends AdapterDelegate<LocationEntity> {
    private final Controller controller;

    public ClassScheduleLocationAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument LocationEntity.
        super(LocationEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<LocationEntity> onCreateViewHolder(ViewGroup parent) {
        return new ClassScheduleLocationViewHolder(controller, inflate(parent, R.layout.row_class_schedule_location));
    }
}
