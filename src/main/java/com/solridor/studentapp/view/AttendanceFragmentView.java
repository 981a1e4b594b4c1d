/*
 * Builds one scrolling list from an attendance response and shows it. onCreate creates the backing
 * list, a vertical layout and an adapter with two row delegates, one for rank progress items and
 * one for attendance items. setData then refills that same list and asks the adapter to redraw.
 * setData needs onCreate to have run first, since both the list and the adapter are null before
 * it.
 */
package com.solridor.studentapp.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.AttendanceAdapterDelegate;
import com.solridor.studentapp.adapterDelegate.RankProgressAdapterDelegate;
import com.solridor.studentapp.service.response.AttendanceReponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One list: the rank progress rows, then the attended classes.
 */
public class AttendanceFragmentView extends BaseView {

    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    /**
     * Holds the items of both response lists, so it is typed as Object.
     */
    List<Object> dataModel;

    public AttendanceFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_attendance_fragment;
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
        adapter.addAdapterDelegates(new RankProgressAdapterDelegate(getBaseActivity()), new AttendanceAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
    }

    public void setData(AttendanceReponse response) {
        dataModel.clear();
        // Rank progress goes in before attendance. With 2 progress items and 3 classes, positions
        // 0 and 1 are progress rows and positions 2 to 4 are classes.
        dataModel.addAll(response.getRankProgress());
        dataModel.addAll(response.getAttendance());
        adapter.notifyDataSetChanged();
    }
}
