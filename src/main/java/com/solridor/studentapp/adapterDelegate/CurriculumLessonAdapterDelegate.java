/*
 * Creates lesson rows for a curriculum. Each call inflates layout row_curriculum_lesson into a new
 * CurriculumLessonViewHolder, and every such holder shares the one controller given at
 * construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.CurriculumLessonEntity;
import com.solridor.studentapp.viewHolder.CurriculumLessonViewHolder;

public class CurriculumLessonAdapterDelegate extends AdapterDelegate<CurriculumLessonEntity> {
    private final Controller controller;

    public CurriculumLessonAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument CurriculumLessonEntity.
        super(CurriculumLessonEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<CurriculumLessonEntity> onCreateViewHolder(ViewGroup parent) {
        return new CurriculumLessonViewHolder(controller, inflate(parent, R.layout.row_curriculum_lesson));
    }
}
