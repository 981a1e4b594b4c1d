/*
 * Creates invoice payment rows from layout row_invoice_payment. Each InvoicePaymentViewHolder
 * receives only its row view, and no controller is passed on.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.InvoicePaymentEntity;
import com.solridor.studentapp.viewHolder.InvoicePaymentViewHolder;

public class InvoicePaymentAdapterDelegate extends AdapterDelegate<InvoicePaymentEntity> {

    public InvoicePaymentAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument InvoicePaymentEntity.
        super(InvoicePaymentEntity.class);
    }

    @Override
    public BaseViewHolder<InvoicePaymentEntity> onCreateViewHolder(ViewGroup parent) {
        return new InvoicePaymentViewHolder(inflate(parent, R.layout.row_invoice_payment));
    }
}
