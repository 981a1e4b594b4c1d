/*
 * Shows the user's ranks as a vertical list with one rank row delegate. onCreate builds the list
 * and adapter, and setList, which needs onCreate to have run, clears the list, copies in the new
 * ranks and redraws every row.
 */
package com.solridor.studentapp.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.RankAdapterDelegate;
import com.solridor.studentapp.entity.RankEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the earned ranks.
 */
public class RanksFragmentView extends BaseView {

    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    List<RankEntity> dataModel;

    public RanksFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_ranks_fragment;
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
        adapter.addAdapterDelegates(new RankAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
    }

    public void setList(ArrayList<RankEntity> list) {
        // Clearing first means each call shows exactly the given ranks in the given order, and an
        // empty list empties the screen.
        dataModel.clear();
        dataModel.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
