/*
 * Creates payment history rows. Each call inflates layout row_payment_history into a new
 * PaymentHistoryViewHolder holding the controller stored at construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.PaymentHistoryEntity;
import com.solridor.studentapp.viewHolder.PaymentHistoryViewHolder;

public class PaymentHistoryAdapterDelegate extends AdapterDelegate<PaymentHistoryEntity> {
    private final Controller controller;

    public PaymentHistoryAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument PaymentHistoryEntity.
        super(PaymentHistoryEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<PaymentHistoryEntity> onCreateViewHolder(ViewGroup parent) {
        return new PaymentHistoryViewHolder(controller, inflate(parent, R.layout.row_payment_history));
    }
}
