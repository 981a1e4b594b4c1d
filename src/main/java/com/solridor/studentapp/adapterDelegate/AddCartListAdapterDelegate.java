/*
 * Builds the PageItemEntity rows from layout row_add_cart_list, wrapping each in an
 * AddCartListViewHolder. Every holder made here gets the same controller, the same two display
 * flags and the same cartList object.
 */
package com.solridor.studentapp.adapterDelegate;

import android.view.ViewGroup;

import com.solridor.android.adapters.AdapterDelegate;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.viewHolder.AddCartListViewHolder;

import java.util.ArrayList;

/**
 * Item rows whose chosen colour, size and quantity are added to cartList.
 */
public class AddCartListAdapterDelegate extends AdapterDelegate<PageItemEntity> {
    private final Controller controller;
    /**
     * Both flags are fixed when the delegate is built and handed to each new holder as they stand.
     * Changing a flag means building a new delegate.
     */
    private final boolean showCheckBox, withEditAndDelete;
    /**
     * The caller's own list object is kept here, not a copy, and passed unchanged to every holder.
     */
    private final ArrayList<PageItemEntity> cartList;

    public AddCartListAdapterDelegate(Controller controller, boolean showCheckBox, boolean withEditAndDelete, ArrayList<PageItemEntity> cartList) {
        super(PageItemEntity.class);
        this.controller = controller;
        this.showCheckBox = showCheckBox;
        this.withEditAndDelete = withEditAndDelete;
        this.cartList = cartList;
    }

    @Override
    public BaseViewHolder<PageItemEntity> onCreateViewHolder(ViewGroup parent) {
        return new AddCartListViewHolder(controller, inflate(parent, R.layout.row_add_cart_list), showCheckBox, withEditAndDelete, cartList);
    }
}
