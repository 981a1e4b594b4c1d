/*
 * Binds one achieved-rank row, showing the rank name, a "system - rank" label and the achievement
 * date converted from UTC to local time. It then tints the divider line and the reward icon with
 * the rank's color string. If that color cannot be parsed, the row falls back to dark gray with no
 * tint and an analytics event records the bad value.
 */
package com.solridor.studentapp.viewHolder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RankEntity;
import com.solridor.studentapp.utils.DateUtils;
import com.solridor.studentapp.utils.FirebaseUtil;

import java.util.Date;

public class RankViewHolder extends BaseViewHolder<RankEntity> {

    ConstraintLayout layout;
    ImageView rewardIcon;
    TextView rankSystemName, rankName, date;
    View line;

    Controller controller;

    public RankViewHolder(Controller controller, View itemView) {
        super(itemView);

        this.controller = controller;
        layout = itemView.findViewById(R.id.layout);
        rankSystemName = itemView.findViewById(R.id.systemName);
        rankName = itemView.findViewById(R.id.rankName);
        date = itemView.findViewById(R.id.date);
        rewardIcon = itemView.findViewById(R.id.ic_reward);
        line = itemView.findViewById(R.id.belt_type);
    }

    @Override
    public void bind(final RankEntity entity) {

        rankName.setText(entity.getRankName());
        rankSystemName.setText(entity.getRankSystemName() + " - " + entity.getRankName());
        Date dateAchieved = DateUtils.changeUTCToLocal(entity.getDateAchieved());
        date.setText(DateUtils.DATE_FORMAT_.format(dateAchieved));

        // A null or unparsable color makes Color.parseColor throw; the row then gets the layout's
        // gray line and an untinted icon.
        try {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything
            // else, which sends control to the catch.
            line.setBackgroundColor(Color.parseColor(entity.getRankColor()));
            rewardIcon.setColorFilter(Color.parseColor(entity.getRankColor()));

        } catch (Exception e) {
            // Both views are reset explicitly because view holders are reused, so a tint left by
            // an earlier bound row would otherwise stay.
            line.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.darkGray));
            rewardIcon.clearColorFilter();
            Bundle params = new Bundle();
            // The logged item_name is the raw color value written twice with a dash between, for
            // example "null-null" when the color is missing.
            params.putString("item_id", "Rank Color");
            params.putString("item_name", "" + entity.getRankColor() + "-" + entity.getRankColor());
            FirebaseUtil.LogEvent(params);
        }
    }
}
