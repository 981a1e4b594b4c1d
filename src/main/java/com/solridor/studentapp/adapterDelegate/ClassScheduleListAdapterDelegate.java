/*
 * Builds ClassScheduleEntity rows from layout row_class_schedule_list. Each holder gets the
 * controller and the two day strings this delegate was created with.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.solridor.studentapp.viewHolder.ClassScheduleListViewHolder;

/**
 * Rows of the classes of the chosen day.
 */
public class ClassScheduleListAdapterDelegate extends AdapterDelegate<ClassScheduleEntity> {
    private final Controller controller;
    /**
     * dayName and selectedDay go unchanged to every row made here. Showing another day takes a new
     * delegate, because both fields are final.
     */
    private final String dayName;
    private final String selectedDay;

    public ClassScheduleListAdapterDelegate(Controller controller, String dayName, String selectedDay) {
        // The class handed to the base class matches the type argument ClassScheduleEntity.
        super(ClassScheduleEntity.class);
        this.controller = controller;
        this.dayName = dayName;
        this.selectedDay = selectedDay;
    }

    @Override
    public BaseViewHolder<ClassScheduleEntity> onCreateViewHolder(ViewGroup parent) {
        return new ClassScheduleListViewHolder(controller, inflate(parent, R.layout.row_class_schedule_list), dayName, selectedDay);
    }
}
