/*
 * Claims items by a runtime instance check, so subclasses of itemClass match too;
 * BaseRecyclerAdapter uses the first delegate that claims an item.
 */
package com.solridor.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solridor.android.viewholders.BaseViewHolder;

/**
 * Makes the rows of one item class for a {@link BaseRecyclerAdapter}.
 */
public abstract class AdapterDelegate<T> {

    private final Class<T> itemClass;

    protected AdapterDelegate(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    public boolean isForItem(Object item) {
        return itemClass.isInstance(item);
    }

    public abstract BaseViewHolder<T> onCreateViewHolder(ViewGroup parent);

    protected View inflate(ViewGroup parent, int layout) {
        // Gets the parent's layout params but stays unattached, since RecyclerView attaches rows
        // itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
