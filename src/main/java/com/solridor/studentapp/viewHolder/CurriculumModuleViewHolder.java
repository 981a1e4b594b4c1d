/*
 * Binds one curriculum module row: its name, plus an inner vertical list of the module's lessons
 * that is shown only when the module is marked expanded. Each bind first builds a fresh lesson
 * adapter through setExpandedAdapter and then sets list and empty-view visibility from the
 * expanded flag. Because of that order, bind's choices override the ones setExpandedAdapter made.
 * Tapping a lesson opens the lesson detail screen with the lesson ID as a string extra.
 */
package com.solridor.studentapp.viewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.LessonDetailActivity;
import com.solridor.studentapp.adapterDelegate.CurriculumLessonAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.CurriculumLessonEntity;
import com.solridor.studentapp.entity.CurriculumModuleEntity;
import com.solridor.studentapp.utils.Misc;

import java.util.List;

public class CurriculumModuleViewHolder extends BaseViewHolder<CurriculumModuleEntity> {
    public CurriculumModuleViewHolder(Controller controller, View view) {
        super(view);
        this.controller = controller;
        text = view.findViewById(R.id.text);
        tvNoLessons = view.findViewById(R.id.tvNoLessons);
        root = view.findViewById(R.id.root);
        icon = view.findViewById(R.id.icon);
        expandedList = view.findViewById(R.id.expandedList);
        emptyView = view.findViewById(R.id.emptyView);
    }

    /**
     * Recreated on every bind, so it always wraps the lessons of the module bound last.
     */
    BaseRecyclerAdapter adapterLessons;
    Controller controller;
    TextView text, tvNoLessons;
    LinearLayout root, emptyView;
    RecyclerView expandedList;
    ImageView icon;

    @Override
    public void bind(CurriculumModuleEntity module) {
        text.setText(module.getModuleName());
        setExpandedAdapter(module.getLessons());
        // Example: expanded with an empty list shows both the empty view and the list; expanded
        // with null lessons shows the list with no adapter and hides the empty view; collapsed
        // hides both.
        if (module.getExpanded()) {
            if ((module.getLessons() != null) && (module.getLessons().isEmpty())) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            expandedList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            expandedList.setVisibility(View.GONE);
        }
        // The no-lessons text takes the app color only when that color is non-zero.
        if (Misc.getAppColor(controller.getBaseActivity()) != 0) {
            tvNoLessons.setTextColor(Misc.getAppColor(controller.getBaseActivity()));
        }

    }

    public void setExpandedAdapter(List<CurriculumLessonEntity> _lessons) {
        // Null lessons clear the adapter so the recycled inner list does not keep showing the
        // previous module's lessons.
        if (_lessons == null) {
            expandedList.setAdapter(null);
            expandedList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            return;

        }
        if (_lessons.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // A new vertical LinearLayoutManager and a new adapter are made on every call; the lesson
        // delegate decides how each lesson row is drawn.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        expandedList.setLayoutManager(linearLayoutManager);

        adapterLessons = new BaseRecyclerAdapter<>(_lessons);
        adapterLessons.addAdapterDelegates(new CurriculumLessonAdapterDelegate(controller));

        expandedList.setAdapter(adapterLessons);
        // The handler casts the clicked item to CurriculumLessonEntity, so the adapter must hold
        // only lessons, and getLessonID must be non-null because toString is called on it.
        adapterLessons.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object item, int position) {
                Intent intent = new Intent(itemView.getContext(), LessonDetailActivity.class);
                // The ID travels as a string under key_data, so the detail screen has to read it
                // back as a string.
                intent.putExtra("key_data", ((CurriculumLessonEntity) item).getLessonID().toString());
                itemView.getContext().startActivity(intent);

            }
        });
    }
}
