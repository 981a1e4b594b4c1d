/*
 * Fills a lesson row with the entity's title and type, each copied as-is into a text view found
 * once when the holder is built.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumLessonEntity;

/**
 * One lesson of a module: its title and type; the module's holder opens the lesson on a tap.
 */
public class CurriculumLessonViewHolder extends BaseViewHolder<CurriculumLessonEntity> {

    Controller controller;
    TextView lessonTitle, lessonType;

    public CurriculumLessonViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        // Views are found here rather than in bind, so reusing the holder for another lesson only
        // sets text.
        lessonTitle = itemView.findViewById(R.id.lessonTitle);
        lessonType = itemView.findViewById(R.id.lessonType);
    }

    @Override
    public void bind(CurriculumLessonEntity entity) {
        // Both fields are set on every bind, so a recycled row never keeps the previous lesson's
        // text.
        lessonTitle.setText(entity.getLessonTitle());
        lessonType.setText(entity.getLessonType());
    }
}
