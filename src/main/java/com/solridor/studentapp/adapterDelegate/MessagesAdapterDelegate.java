/*
 * Creates message rows. Each call inflates layout row_message into a new MessagesViewHolder that
 * shares the controller stored at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.MessagesEntity;
import com.solridor.studentapp.viewHolder.MessagesViewHolder;

public class MessagesAdapterDelegate extends AdapterDelegate<MessagesEntity> {
    private final Controller controller;

    public MessagesAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument MessagesEntity.
        super(MessagesEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<MessagesEntity> onCreateViewHolder(ViewGroup parent) {
        return new MessagesViewHolder(controller, inflate(parent, R.layout.row_message));
    }
}
