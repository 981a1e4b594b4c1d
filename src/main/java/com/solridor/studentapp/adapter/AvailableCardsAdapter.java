package com.solridor.studentapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solridor.studentapp.service.response.PaymentMethodsEntity;

import java.util.ArrayList;

/**
 * The saved cards in a spinner, each shown by its toString.
 */
public class AvailableCardsAdapter extends ArrayAdapter<PaymentMethodsEntity> {

    public AvailableCardsAdapter(Context context, ArrayList<PaymentMethodsEntity> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
