/*
 * Lists event entries in a vertical list with dividers and shows a not-found text when there are
 * none. onCreate binds the adapter to a list this view owns. setList refills that list and hands
 * it back to the adapter, so it must run after onCreate. No click handlers or adapter delegates
 * are set up in this view.
 */
package com.solridor.studentapp.view;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.EventEntity;

import java.util.ArrayList;
import java.util.List;

public class MembershipFragmentView extends BaseView {
    RecyclerView recyclerView;
    TextView dataNotFound;
    BaseRecyclerAdapter adapter;
    List<EventEntity> dataModel;


    public MembershipFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_membership_fragment;
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        dataModel = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Dividers use the layout manager's orientation, which is vertical by default.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),mLayoutManager.getOrientation());

        recyclerView.addItemDecoration(mDividerItemDecoration);
        // The adapter gets dataModel itself, so it sees every refill that setList makes.
        adapter = new BaseRecyclerAdapter(dataModel);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setActionListeners() {

    }

    public void setList(ArrayList<EventEntity> dataModel) {
        // Refilled in place because the adapter holds this list, then handed to the adapter,
        // empty or not.
        this.dataModel.clear();
        this.dataModel.addAll(dataModel);
        adapter.setDataList(this.dataModel);
        // Example: an empty input leaves dataModel empty and shows the text; a single event hides
        // it.
        if(this.dataModel.isEmpty())
            dataNotFound.setVisibility(View.VISIBLE);
        else {
            dataNotFound.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }
}
