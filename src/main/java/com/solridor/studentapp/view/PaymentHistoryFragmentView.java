/*
 * Lists the user's past payments and opens a detail screen for the one tapped. onCreate builds the
 * recycler and its adapter over an initially empty dataModel. setList fills it and toggles the "no
 * data" text, and the click listener sends the tapped entry's invoice ID to PaymentDetailActivity.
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
import com.solridor.studentapp.activity.PaymentDetailActivity;
import com.solridor.studentapp.adapterDelegate.PaymentHistoryAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.PaymentHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryFragmentView extends BaseView {

    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    List<PaymentHistoryEntity> dataModel;
    TextView dataNotFound;

    public PaymentHistoryFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_payment_history_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);

        dataModel = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new PaymentHistoryAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        // This uses the adapter created in initRecyclerView, so it must run after onCreate.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object item, int position) {
                Intent intent = new Intent(getBaseActivity(), PaymentDetailActivity.class);
                // The detail screen receives the invoice ID as a string under "key_data", not the
                // whole entity.
                intent.putExtra("key_data",((PaymentHistoryEntity) item).getAsscociatedInvoiceID().toString());
                controller.getBaseActivity().startActivity(intent);
            }
        });
    }

    /**
     * The list's contents are copied into dataModel, so later changes to the caller's list do not
     * affect this view; the adapter is refreshed with it, empty or not.
     */
    public void setList(ArrayList<PaymentHistoryEntity> list) {
        dataModel.clear();
        dataModel.addAll(list);
        adapter.setDataList(dataModel);
        // An empty list shows the "no data" text over the empty recycler; any entries hide it
        // again.
        if (dataModel.isEmpty())
            dataNotFound.setVisibility(View.VISIBLE);
        else {
            dataNotFound.setVisibility(View.GONE);
        }
    }
}
