/*
 * Creates rank progress rows. Each call inflates layout row_rank_progress into a new
 * RankProgressViewHolder that gets the controller stored here.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.RankProgressEntity;
import com.solridor.studentapp.viewHolder.RankProgressViewHolder;

public class RankProgressAdapterDelegate extends AdapterDelegate<RankProgressEntity> {
    private final Controller controller;

    public RankProgressAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument RankProgressEntity.
        super(RankProgressEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<RankProgressEntity> onCreateViewHolder(ViewGroup parent) {
        return new RankProgressViewHolder(controller, inflate(parent, R.layout.row_rank_progress));
    }
}
