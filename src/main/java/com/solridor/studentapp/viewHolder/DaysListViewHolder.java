/*
 * Shows one weekday and restyles it on every bind from the entity's selected flag. A selected day
 * gets white text on the round button background; any other day gets dark gray text on the
 * disabled background.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.DaysEntity;

/**
 * Weekday row: the day name, highlighted when it is the selected day.
 */
public class DaysListViewHolder extends BaseViewHolder<DaysEntity> {
    Controller controller;
    TextView dayName;

    public DaysListViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        dayName = itemView.findViewById(R.id.dayName);
    }

    @Override
    public void bind(DaysEntity data) {
        dayName.setText(data.getDay());
        // Both branches set the colour and the background, which recycling needs: a row that last
        // showed the selected day would otherwise keep its white styling when rebound to an
        // unselected one.
        if (data.isSelected()) {
            // Colours and drawables are resolved through the row's own context, so they follow
            // that context's resources and theme.
            dayName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            dayName.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_round_btn));
        } else {
            dayName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.darkGray));
            dayName.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_round_btn_disabled));
        }
    }
}
