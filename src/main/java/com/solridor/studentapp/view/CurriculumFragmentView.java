/*
 * Backs a single vertical list that may hold curriculum entries, curriculum modules or both, with
 * one row delegate for each. onCreate builds the list and adapter, and setList refills it. The
 * click listener branches on the tapped item's type, either pushing a child fragment or redrawing
 * one module row.
 */
package com.solridor.studentapp.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.CurriculumAdapterDelegate;
import com.solridor.studentapp.adapterDelegate.CurriculumModuleAdapterDelegate;
import com.solridor.studentapp.entity.CurriculumEntity;
import com.solridor.studentapp.entity.CurriculumModuleEntity;
import com.solridor.studentapp.fragment.CurriculumFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Curricula or modules in one list. A curriculum tap opens its modules over the screen (back
 * returns); a module tap opens or closes its lessons.
 */
public class CurriculumFragmentView extends BaseView {

    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    List<Object> dataModel;

    public CurriculumFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_curriculum_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        recyclerView = findViewById(R.id.recyclerView);
        dataModel = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new CurriculumAdapterDelegate(getBaseActivity()), new CurriculumModuleAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object item, int position) {
                if (item instanceof CurriculumEntity) {
                    Bundle bundle = new Bundle();
                    // The new fragment receives only the course ID, under "key_data", in its
                    // arguments.
                    bundle.putString("key_data", ((CurriculumEntity) item).getCourseID());
                    CurriculumFragment fragment = new CurriculumFragment();
                    fragment.setArguments(bundle);
                    // add keeps the current fragment in the container beneath the new one. The
                    // back stack entry named after the class lets back remove just the new one.
                    getBaseActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, fragment)
                            .addToBackStack(fragment.getClass().getName())
                            .commit();
                } else {
                    // Every item that is not a CurriculumEntity is cast to a module here. setList
                    // must therefore be given only these two types, or this cast throws.
                    CurriculumModuleEntity module = (CurriculumModuleEntity) item;
                    module.setExpanded(!module.getExpanded());
                    // Only the tapped row is rebound. A module at position 3 switching from false
                    // to true redraws row 3 alone.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    public void setList(ArrayList<?> list) {
        dataModel.clear();
        dataModel.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
