/*
 * Fills a payment row with the entity's payment date, type and amount, each set as text in views
 * found once in the constructor.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.InvoicePaymentEntity;

/**
 * Payment against an invoice: date, type and amount.
 */
public class InvoicePaymentViewHolder extends BaseViewHolder<InvoicePaymentEntity> {
    TextView paymentDate, paymentType, amount;

    public InvoicePaymentViewHolder(View itemView) {
        super(itemView);
        paymentDate = itemView.findViewById(R.id.paymentDate);
        paymentType = itemView.findViewById(R.id.paymentType);
        amount = itemView.findViewById(R.id.amount);
    }

    @Override
    public void bind(InvoicePaymentEntity entity) {
        // No formatting is applied, so the date and the amount appear in whatever form the entity
        // holds them.
        paymentDate.setText(entity.getPaymentDate());
        paymentType.setText(entity.getPaymentType());
        amount.setText(entity.getAmount());
    }
}
