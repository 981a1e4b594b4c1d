/*
 * View for a screen that lists an event's purchasable items and gathers the ones the user picks
 * into a cart. onCreate reads the event and a member-screen flag from the launching intent and
 * builds the adapter, whose row delegate is handed cartList. setList replaces the shown items,
 * updateElement redraws the rows and sets the checkout button, and setCart replaces the cart with
 * the one the cart screen returns. Checkout packs cartList and the event into an AddCartEntity and
 * starts CartActivity for a result.
 */
package com.solridor.studentapp.view;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CartActivity;
import com.solridor.studentapp.adapterDelegate.AddCartListAdapterDelegate;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.entity.PageItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An event's items; each confirmed choice adds a copy to cartList, and checkout (enabled once the
 * cart holds something) opens the cart with them.
 */
public class AddCartEventActivityView extends BaseView {
    /**
     * onToolBarSetup reads this event's headline, so the intent must carry the "key_data" extra.
     */
    public EventEntity event;
    boolean isFromMemberScreen;
    /**
     * The adapter is built on this list, so setList changes it in place rather than assigning a
     * new one.
     */
    ArrayList<PageItemEntity> dataModel = new ArrayList<>();
    /**
     * Kept by reference by the row holders, which add to it.
     */
    ArrayList<PageItemEntity> cartList = new ArrayList<>();
    BaseRecyclerAdapter<PageItemEntity> adapter;
    Button checkout;

    public AddCartEventActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_add_cart_event_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        event = getBaseActivity().getIntent().getParcelableExtra("key_data");
        isFromMemberScreen = getBaseActivity().getIntent().getBooleanExtra("fromMemberScreen", false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new BaseRecyclerAdapter<>(dataModel);
        // The delegate gets cartList itself, not a copy, so rows add picks straight into the list
        // that checkout sends.
        adapter.addAdapterDelegates(new AddCartListAdapterDelegate(getBaseActivity(), true, false, cartList));
        recyclerView.setAdapter(adapter);
        checkout = findViewById(R.id.checkout);
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbarText)).setText(event.getOfferHeadline());
    }

    @Override
    protected void setActionListeners() {
        checkout.setOnClickListener(v -> {
            AddCartEntity entity = new AddCartEntity();
            entity.setList(cartList);
            entity.setEntity(event);
            Intent intent = new Intent(getBaseActivity(), CartActivity.class);
            intent.putExtra("key_data", entity);
            intent.putExtra("fromMemberScreen", isFromMemberScreen);
            // Request code 1 lets the activity recognise the result that comes back from the cart
            // screen.
            getBaseActivity().startActivityForResult(intent, 1);
        });
    }

    public void setList(ArrayList<PageItemEntity> list) {
        dataModel.clear();
        // Using addAll in place keeps the adapter pointing at the same list that it was built on.
        dataModel.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void updateElement() {
        // Redraws every row, then sets checkout from the cart's size: an empty cart disables it
        // and one or more items enable it.
        adapter.notifyDataSetChanged();
        checkout.setEnabled(!cartList.isEmpty());
    }

    /**
     * The cart as the cart screen handed it back.
     */
    public void setCart(List<PageItemEntity> cart) {
        // The list is cleared and refilled in place, so the row delegate's reference still points
        // at it; a new list here would leave the rows adding to the old one.
        cartList.clear();
        cartList.addAll(cart);
        updateElement();
    }
}
