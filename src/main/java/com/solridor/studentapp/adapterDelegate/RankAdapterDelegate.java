/*
 * Creates rank rows. Each call inflates layout row_rank into a new RankViewHolder that shares the
 * controller given at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.RankEntity;
import com.solridor.studentapp.viewHolder.RankViewHolder;

public class RankAdapterDelegate extends AdapterDelegate<RankEntity> {
    private final Controller controller;

    public RankAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument RankEntity.
        super(RankEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<RankEntity> onCreateViewHolder(ViewGroup parent) {
        return new RankViewHolder(controller, inflate(parent, R.layout.row_rank));
    }
}
