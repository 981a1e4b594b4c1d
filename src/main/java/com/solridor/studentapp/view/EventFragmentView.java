/*
 * Shows events in a horizontal, snapping list with an empty-state label. The controller supplies
 * data through setList, and a flag read from the MembershipFragment arguments is passed to the
 * item delegate.
 */
package com.solridor.studentapp.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.EventAdapterDelegate;
import com.solridor.studentapp.components.SnappingRecyclerView;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.fragment.MembershipFragment;

import java.util.ArrayList;
import java.util.List;

public class EventFragmentView extends BaseView {

    SnappingRecyclerView recyclerView;
    BaseRecyclerAdapter<EventEntity> adapter;
    List<EventEntity> dataModel;
    TextView dataNotFound;
    boolean isFromMemberScreen;

    public EventFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_event_fragment;
    }


    @Override
    protected void onCreate() {
        // Any failure while reading the arguments is swallowed, including a controller that is not
        // a MembershipFragment, and the flag stays false.
        try {
            if (((MembershipFragment) controller).getArguments() != null) {
                isFromMemberScreen = ((MembershipFragment) controller).getArguments().getBoolean("fromMemberScreen");
            }
        } catch (Exception e) {
        }
        initRecyclerView();
    }

    /**
     * The adapter is built once around dataModel, and setList refills that same list;
     * isFromMemberScreen must be read before this point because the delegate receives it at
     * construction.
     */
    private void initRecyclerView() {
        recyclerView = (SnappingRecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        dataModel = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecyclerAdapter<EventEntity>(dataModel);
        adapter.addAdapterDelegates(new EventAdapterDelegate(getBaseActivity(), isFromMemberScreen));
        recyclerView.setAdapter(adapter);
        recyclerView.setSnapEnabled(true, true);
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    /**
     * Replaces the contents of dataModel with list and passes it to the adapter. An empty list
     * shows the label; a non-empty one hides it.
     */
    public void setList(ArrayList<EventEntity> list) {
        dataModel.clear();
        dataModel.addAll(list);
        adapter.setDataList(dataModel);
        if (dataModel.isEmpty()) {
            dataNotFound.setVisibility(View.VISIBLE);
        } else {
            dataNotFound.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setActionListeners() {

    }
}
