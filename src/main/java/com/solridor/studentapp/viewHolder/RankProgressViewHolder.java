/*
 * Binds the rank-progress card, setting the classes and days descriptions, the last promotion date
 * and the rank style. It then fills two progress bars, classes and days, by the same steps. Each
 * bar is colored from a comma-separated red,green,blue string and filled from a percentage string
 * that is also shown as the bar's label.
 */
package com.solridor.studentapp.viewHolder;

import android.graphics.Color;
import android.view.View;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.RankProgressEntity;

public class RankProgressViewHolder extends BaseViewHolder<RankProgressEntity> {

    TextRoundCornerProgressBar classesProgress, daysProgrsses;

    Controller controller;
    TextView classes, days;
    TextView currentRank, rankStyle;

    public RankProgressViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        classes = itemView.findViewById(R.id.classes);
        days = itemView.findViewById(R.id.days);
        classesProgress = itemView.findViewById(R.id.classesProgress);
        daysProgrsses = itemView.findViewById(R.id.daysProgress);
        currentRank = itemView.findViewById(R.id.currentRank);
        rankStyle = itemView.findViewById(R.id.rankStyle);
    }

    @Override
    public void bind(RankProgressEntity entity) {

        classes.setText(entity.getClassesDescription());
        days.setText(entity.getDaysDescription());
        // The last-promotion value is shown as-is after a fixed label, with no date conversion.
        currentRank.setText("Earned date - " + entity.getLastPromotion());
        rankStyle.setText(entity.getRankStyle());

        // The color string needs at least three comma-separated integers: "76,175,80" gives
        // Color.rgb(76, 175, 80). A part with a space, such as " 175", or one that is not a number
        // makes Integer.parseInt throw, and fewer than three parts throws an index exception.
        String[] classesProgressColor = entity.getClassesPercentageBarColor().split(",");
        int progressColor = Color.rgb(Integer.parseInt(classesProgressColor[0]), Integer.parseInt(classesProgressColor[1]), Integer.parseInt(classesProgressColor[2]));
        classesProgress.setProgressColor(progressColor);
        // With a max of 100, the percentage maps straight onto the bar: "45" fills 45 of 100 and
        // is labeled "45%".
        classesProgress.setMax(100);
        // The percentage must be a whole-number string; a value such as "45.5" makes
        // Integer.parseInt throw.
        classesProgress.setProgress(Integer.parseInt(entity.getClassesPercentage()));
        classesProgress.setProgressText(entity.getClassesPercentage() + "%");

        String[] daysProgressColor = entity.getDaysPercentageBarColor().split(",");
        int daysColor = Color.rgb(Integer.parseInt(daysProgressColor[0]), Integer.parseInt(daysProgressColor[1]), Integer.parseInt(daysProgressColor[2]));
        daysProgrsses.setProgressColor(daysColor);
        daysProgrsses.setMax(100);
        daysProgrsses.setProgress(Integer.parseInt(entity.getDaysPercentage()));
        daysProgrsses.setProgressText(entity.getDaysPercentage() + "%");
    }
}
