/*
 * Builds DaysEntity rows from layout row_day. Each one is a new DaysListViewHolder that receives
 * the controller stored at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.DaysEntity;
import com.solridor.studentapp.viewHolder.DaysListViewHolder;

/**
 * Rows of the weekday picker.
 */
public class DaysListAdapterDelegate extends AdapterDelegate<DaysEntity> {
    private final Controller controller;

    public DaysListAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument DaysEntity.
        super(DaysEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<DaysEntity> onCreateViewHolder(ViewGroup parent) {
        return new DaysListViewHolder(controller, inflate(parent, R.layout.row_day));
    }
}
