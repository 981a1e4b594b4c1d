/*
 * Creates invoice line rows from layout row_invoice_item. Each InvoiceItemViewHolder receives only
 * its row view, and no controller is passed on.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.InvoiceItemEntity;
import com.solridor.studentapp.viewHolder.InvoiceItemViewHolder;

public class InvoiceItemAdapterDelegate extends AdapterDelegate<InvoiceItemEntity> {

    public InvoiceItemAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument InvoiceItemEntity.
        super(InvoiceItemEntity.class);
    }

    @Override
    public BaseViewHolder<InvoiceItemEntity> onCreateViewHolder(ViewGroup parent) {
        return new InvoiceItemViewHolder(inflate(parent, R.layout.row_invoice_item));
    }
}
