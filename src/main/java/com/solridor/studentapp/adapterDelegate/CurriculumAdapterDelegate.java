/*
 * Creates curriculum rows. Each call inflates layout row_curriculum and wraps it in a new
 * CurriculumViewHolder given the controller stored here.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.CurriculumEntity;
import com.solridor.studentapp.viewHolder.CurriculumViewHolder;

public class CurriculumAdapterDelegate extends AdapterDelegate<CurriculumEntity> {
    private final Controller controller;

    public CurriculumAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument CurriculumEntity.
        super(CurriculumEntity.class);
        this.controller = controller;
    }

    @Override
    public BaseViewHolder<CurriculumEntity> onCreateViewHolder(ViewGroup parent) {
        return new CurriculumViewHolder(controller, inflate(parent, R.layout.row_curriculum));
    }
}
