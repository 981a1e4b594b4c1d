/*
 * Creates module rows for a curriculum. Each call inflates layout row_curriculum_module into a new
 * CurriculumModuleViewHolder, and every such holder shares the one controller given at
 * construction.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.CurriculumModuleEntity;
import com.solridor.studentapp.viewHolder.CurriculumModuleViewHolder;

public class CurriculumModuleAdapterDelegate extends AdapterDelegate<CurriculumModuleEntity> {
    private final Controller controller;

    public CurriculumModuleAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument CurriculumModuleEntity.
        super(CurriculumModuleEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<CurriculumModuleEntity> onCreateViewHolder(ViewGroup parent) {
        return new CurriculumModuleViewHolder(controller, inflate(parent, R.layout.row_curriculum_module));
    }
}
