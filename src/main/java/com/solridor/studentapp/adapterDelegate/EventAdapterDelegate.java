/*
 * Creates event rows from layout row_event. Each EventViewHolder gets the controller and the
 * isFromMemberScreen flag, both fixed at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.viewHolder.EventViewHolder;

public class EventAdapterDelegate extends AdapterDelegate<EventEntity> {
    private final Controller controller;
    /**
     * This flag is the same for every row made by this delegate. Lists that need the other value
     * need their own delegate.
     */
    private final boolean isFromMemberScreen;

    public EventAdapterDelegate(Controller controller, boolean isFromMemberScreen) {
        super(EventEntity.class);
        this.controller = controller;
        this.isFromMemberScreen = isFromMemberScreen;
    }

    @Override
    public BaseViewHolder<EventEntity> onCreateViewHolder(ViewGroup parent) {
        return new EventViewHolder(controller, inflate(parent, R.layout.row_event), isFromMemberScreen);
    }
}
