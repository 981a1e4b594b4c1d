/*
 * Creates drawer rows from layout row_drawer. Each DrawerListViewHolder is given only its inflated
 * row view, so the controller argument reaches no holder.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.DrawerListEntity;
import com.solridor.studentapp.viewHolder.DrawerListViewHolder;

public class DrawerListAdapterDelegate extends AdapterDelegate<DrawerListEntity> {

    public DrawerListAdapterDelegate(Controller controller) {
        // The class handed to the base class matches the type argument DrawerListEntity.
        super(DrawerListEntity.class);
    }

    @Override
    public BaseViewHolder<DrawerListEntity> onCreateViewHolder(ViewGroup parent) {
        return new DrawerListViewHolder(inflate(parent, R.layout.row_drawer));
    }
}
