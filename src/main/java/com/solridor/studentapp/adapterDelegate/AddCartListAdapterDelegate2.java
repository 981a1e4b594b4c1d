/*
 * Builds the cart rows for PageItemEntity items from layout row_add_cart_list2, wrapping each in
 * an AddCartListViewHolder2. Each holder receives the callback, the controller and two display
 * flags, all set when the delegate is created.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.viewHolder.AddCartListViewHolder2;

/**
 * Cart rows; their changes and removals go to callback and to the CartActivity.
 */
public class AddCartListAdapterDelegate2 extends AdapterDelegate<PageItemEntity> {
    /**
     * One callback object serves every row made by this delegate, so whatever a row reports
     * reaches this same object, whichever row it is.
     */
    private final AddCartListViewHolder2.CartInterface callback;
    private final Controller controller;
    /**
     * These flags are copied into each holder at creation. Rows already built keep the values they
     * received.
     */
    private final boolean showCheckBox, withEditAndDelete;

    public AddCartListAdapterDelegate2(AddCartListViewHolder2.CartInterface callback, Controller controller, boolean showCheckBox, boolean withEditAndDelete) {
        super(PageItemEntity.class);
        this.callback = callback;
        this.controller = controller;
        this.showCheckBox = showCheckBox;
        this.withEditAndDelete = withEditAndDelete;
    }

    @Override
    public BaseViewHolder<PageItemEntity> onCreateViewHolder(ViewGroup parent) {
        return new AddCartListViewHolder2(callback, controller, inflate(parent, R.layout.row_add_cart_list2), showCheckBox, withEditAndDelete);
    }
}
