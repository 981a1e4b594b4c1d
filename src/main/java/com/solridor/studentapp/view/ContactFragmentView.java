/*
 * Shows a vertical list of contact entries with one row delegate. onCreate builds the list, layout
 * and adapter, and setList replaces the contents. setList depends on onCreate having run, since
 * the list and adapter are null before it.
 */
package com.solridor.studentapp.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.adapterDelegate.ContactAdapterDelegate;
import com.solridor.studentapp.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the studio's locations; each row opens map, website, email and call.
 */
public class ContactFragmentView extends BaseView {

    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    List<ContactEntity> dataModel;

    public ContactFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_contact_fragment;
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
        adapter.addAdapterDelegates(new ContactAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
    }

    public void setList(ArrayList<ContactEntity> list) {
        dataModel.clear();
        // Clearing before copying means an empty list leaves an empty screen rather than the
        // previous rows.
        dataModel.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
