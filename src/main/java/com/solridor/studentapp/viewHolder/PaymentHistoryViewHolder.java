/*
 * Binds one payment row with its description, its UTC timestamp converted to local time and
 * formatted, its amount prefixed with the signed-in user's currency symbol, and its payment type
 * with a matching icon.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.PaymentHistoryEntity;
import com.solridor.studentapp.utils.DateUtils;

import java.util.Date;

public class PaymentHistoryViewHolder extends BaseViewHolder<PaymentHistoryEntity> {
    TextView paymentDescription, amount, via, date;
    RelativeLayout layout;
    ImageView paymentImage;
    Controller controller;

    public PaymentHistoryViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;

        paymentDescription = itemView.findViewById(R.id.paymentDescription);
        paymentImage = itemView.findViewById(R.id.paymentHistoryImage);
        amount = itemView.findViewById(R.id.amount);
        via = itemView.findViewById(R.id.via);
        date = itemView.findViewById(R.id.date);
        layout = itemView.findViewById(R.id.layout);

    }

    @Override
    public void bind(PaymentHistoryEntity entity) {

        paymentDescription.setText(entity.getDescription());
        Date paymentDate = DateUtils.changeUTCToLocal(entity.getTimestamp());

        date.setText(DateUtils.SIMPLE_FORMAT.format(paymentDate));
        // "%,.2f" adds grouping separators and two decimals in the default locale, so 1234.5 shows
        // as "1,234.50" where commas group thousands.
        amount.setText(AppConfig.getInstance().getAppUserEntity().getCurrencySymbol() + String.format("%,.2f", (entity.getAmount())));
        via.setText(entity.getPaymentType());

        // The match is exact and case-sensitive. Any other type, including "cash", gets the
        // credit-card icon.
        if (entity.getPaymentType().equals("Cash")) {
            paymentImage.setImageResource(R.drawable.icon_cash);
        } else {
            paymentImage.setImageResource(R.drawable.icon_credit_card);
        }
    }
}
