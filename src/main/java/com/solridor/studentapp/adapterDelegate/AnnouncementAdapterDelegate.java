/*
 * Creates announcement rows. Each call inflates layout row_announcement and wraps it in an
 * AnnouncementsViewHolder that shares the controller given at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.AnnouncementsEntity;
import com.solridor.studentapp.viewHolder.AnnouncementsViewHolder;

public class AnnouncementAdapterDelegate extends AdapterDelegate<AnnouncementsEntity> {
    private final Controller controller;

    public AnnouncementAdapterDelegate(Controller controller) {
        // Gives AdapterDelegate the same item class as the type argument, AnnouncementsEntity.
        super(AnnouncementsEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<AnnouncementsEntity> onCreateViewHolder(ViewGroup parent) {
        return new AnnouncementsViewHolder(controller, inflate(parent, R.layout.row_announcement));
    }
}
