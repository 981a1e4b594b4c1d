/*
 * Creates contact rows. Each call inflates layout row_contact into a new ContactListViewHolder
 * that receives the controller stored at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.ContactEntity;
import com.solridor.studentapp.viewHolder.ContactListViewHolder;

public class ContactAdapterDelegate extends AdapterDelegate<ContactEntity> {
    private final Controller controller;

    public ContactAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument ContactEntity.
        super(ContactEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<ContactEntity> onCreateViewHolder(ViewGroup parent) {
        return new ContactListViewHolder(controller, inflate(parent, R.layout.row_contact));
    }
}
