/*
 * Binds one curriculum card: title, short description, cost as text, and a banner loaded with
 * Picasso into a circular image, resized to 800 by 800 with the course icon as placeholder and
 * error image.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumEntity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurriculumViewHolder extends BaseViewHolder<CurriculumEntity> {
    public CurriculumViewHolder(Controller controller, View view) {
        super(view);
        this.controller = controller;
        title = view.findViewById(R.id.curriculumTitle);
        description = view.findViewById(R.id.curriculumDescription);
        cost = view.findViewById(R.id.curriculumCost);
        image = view.findViewById(R.id.curriculumImage);

    }

    Controller controller;
    TextView title, description, cost;
    CircleImageView image;

    @Override
    public void bind(CurriculumEntity curriculum) {
        title.setText(curriculum.getCourseTitle());
        description.setText(curriculum.getCourseSmallDescription());
        // Concatenating with an empty string turns the cost into text, so setText treats it as a
        // CharSequence and not as a resource ID.
        cost.setText("" + curriculum.getCourseCost());
        // An empty banner URL skips the load. The getter must not return null, because isEmpty is
        // called on it.
        if (!curriculum.getCourseBanner().isEmpty()) {
            Picasso.with(controller.getBaseActivity()).load(curriculum.getCourseBanner()).resize(800, 800).placeholder(R.drawable.icon_course).error(R.drawable.icon_course).into(image);
        }


    }
}
