/*
 * Fills an invoice line row with the entity's description, quantity and amount, each set as text
 * in views found once in the constructor.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.InvoiceItemEntity;

/**
 * Invoice line: description, quantity and amount.
 */
public class InvoiceItemViewHolder extends BaseViewHolder<InvoiceItemEntity> {
    TextView itemDescription, quantity, amount;

    public InvoiceItemViewHolder(View itemView) {
        super(itemView);
        itemDescription = itemView.findViewById(R.id.itemDescription);
        quantity = itemView.findViewById(R.id.quantity);
        amount = itemView.findViewById(R.id.amount);
    }

    @Override
    public void bind(InvoiceItemEntity entity) {
        itemDescription.setText(entity.getItemDescription());
        // Quantity and amount are shown exactly as the entity provides them, with no number or
        // currency formatting applied here.
        quantity.setText(entity.getQuantity());
        amount.setText(entity.getAmount());
    }
}
