/*
 * Builds MyClassesEntity rows from layout row_my_classes. Each MyClassesScheuleViewHolder receives
 * the controller and both callbacks given at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.Callback;
import com.solridor.studentapp.R;
import com.solridor.studentapp.service.response.MyClassesEntity;
import com.solridor.studentapp.viewHolder.MyClassesScheuleViewHolder;

/**
 * Rows of the booked classes; delete and check-in taps go to the two callbacks.
 */
public class MyClassesScheduleDelegate extends AdapterDelegate<MyClassesEntity> {
    private final Controller controller;
    /**
     * Every row made here shares these two callbacks.
     */
    private final Callback<MyClassesEntity> onDelete;
    private final Callback<MyClassesEntity> onCheckIn;

    public MyClassesScheduleDelegate(Controller controller, Callback<MyClassesEntity> onDelete, Callback<MyClassesEntity> onCheckIn) {
        super(MyClassesEntity.class);
        this.controller = controller;
        this.onDelete = onDelete;
        this.onCheckIn = onCheckIn;
    }

    @Override
    public BaseViewHolder<MyClassesEntity> onCreateViewHolder(ViewGroup parent) {
        // This holder takes the view first, then the controller, then onDelete and onCheckIn in
        // that order. Swapping the last two would send delete taps to the check-in callback.
        return new MyClassesScheuleViewHolder(inflate(parent, R.layout.row_my_classes), controller, onDelete, onCheckIn);
    }
}
