/*
 * Builds RosterEntity rows from layout row_roster. Each one is a new RosterViewHolder that
 * receives the controller passed to the constructor.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.RosterEntity;
import com.solridor.studentapp.viewHolder.RosterViewHolder;

/**
 * Rows of today's classes one can check in to.
 */
public class RosterListAdapterDelegate extends AdapterDelegate<RosterEntity> {
    private final Controller controller;

    public RosterListAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument RosterEntity.
        super(RosterEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<RosterEntity> onCreateViewHolder(ViewGroup parent) {
        return new RosterViewHolder(controller, inflate(parent, R.layout.row_roster));
    }
}
