/*
 * Shows a list of studio locations and turns a tap into a request for that location's schedule
 * days. onCreate attaches a vertical list with a single location row delegate, setLocationList
 * fills it, and the click listener hands the tapped location's ID to DaysListActivity. The click
 * listener and setLocationList both use the adapter made in onCreate, so they need it to have run
 * first.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.DaysListActivity;
import com.solridor.studentapp.adapterDelegate.ClassScheduleLocationAdapterDelegate;
import com.solridor.studentapp.entity.ClassScheduleStateEntity;
import com.solridor.studentapp.entity.LocationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the locations with a class schedule; tapping one opens its days and classes.
 */
public class ClassScheduleFragmentView extends BaseView {

    RecyclerView recyclerView;
    BaseRecyclerAdapter<LocationEntity> adapter;
    /**
     * Created along with the object, then only cleared and refilled, never replaced.
     */
    List<LocationEntity> dataModel = new ArrayList<>();

    public ClassScheduleFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_class_schedule_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new BaseRecyclerAdapter<>(dataModel);
        adapter.addAdapterDelegates(new ClassScheduleLocationAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object item, int position) {
                // The cast holds because every row comes from the LocationEntity items given to
                // setLocationList.
                LocationEntity location = (LocationEntity) item;
                Intent intent = new Intent(getBaseActivity(), DaysListActivity.class);
                intent.putExtra("key_data", new ClassScheduleStateEntity(location.getLocationID()));
                getBaseActivity().startActivity(intent);
            }
        });
    }

    public void setLocationList(ArrayList<LocationEntity> list) {
        dataModel.clear();
        // Entries are copied into the list, so later changes to the caller's list do not show
        // until it is passed again.
        dataModel.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
