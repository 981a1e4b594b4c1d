/*
 * Shows the cart's items in a divided vertical list and lets the user submit a coupon code. The
 * list is a private copy of the entity's items. Row actions come back through CartInterface:
 * updateAdapter redraws the list and removeItem drops an item. Removing the last item returns the
 * empty list to the calling activity as the "cart" result and closes the screen, while coupon
 * checks are handed to the host, which must be a CartActivity.
 */
package com.solridor.studentapp.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CartActivity;
import com.solridor.studentapp.adapterDelegate.AddCartListAdapterDelegate2;
import com.solridor.studentapp.components.StyleInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AddCartEntity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.viewHolder.AddCartListViewHolder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartReviewView extends BaseView implements AddCartListViewHolder2.CartInterface {
    RecyclerView recyclerView;
    /**
     * Supplies the initial items and the sales page id sent with coupon checks.
     */
    AddCartEntity entity;
    BaseRecyclerAdapter adapter;
    /**
     * A new list filled in initRecyclerView and shared with the adapter, so removals never touch
     * the entity's own list object.
     */
    List<PageItemEntity> dataModel;
    StyleInput couponCode;
    TextView sendCoupon;
    View view;

    public CartReviewView(Controller controller, AddCartEntity entity) {
        super(controller);
        this.entity = entity;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_cart_review;
    }

    @Override
    protected void onCreate() {
        init();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        dataModel = new ArrayList<>();

        // A null entity or a null item list leaves the cart empty instead of failing.
        if (entity != null && entity.getList()!=null)
            dataModel.addAll(entity.getList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new BaseRecyclerAdapter<>(dataModel);
        // The delegate gets this view as its CartInterface, so row actions arrive at updateAdapter
        // and removeItem.
        adapter.addAdapterDelegates(new AddCartListAdapterDelegate2(this, getBaseActivity(), false, true));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setActionListeners() {
        sendCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is skipped; any other text, including spaces only,
                // is sent as typed.
                if (!couponCode.getEditText().getText().toString().equals("")) {
                    // Request fields for the coupon check; the map is passed to the host, and the
                    // cast fails unless it is a CartActivity.
                    Map<String, String> data = new HashMap();
                    data.put("action", "checkCouponCode");
                    data.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    data.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                    data.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                    data.put("couponCode", couponCode.getEditText().getText().toString());
                    data.put("salesPageID", entity.getEntity().getSalesPageID());
                    ((CartActivity) getBaseActivity()).checkCoupon(data);
                }
            }
        });
    }

    /**
     * The argument is unused: the whole list is redrawn, which picks up in-place changes to any
     * item.
     */
    public void updateElement(PageItemEntity entity) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches by reference, not equals, and removes only the first match. Example: removing the
     * only item leaves dataModel empty, so that empty list is returned as "cart" with RESULT_OK
     * and the activity finishes. The ArrayList cast holds because dataModel is always created as
     * one.
     */
    public void RemoveElement(PageItemEntity entity) {
        for (int i = 0; i < dataModel.size(); i++) {
            if (entity == dataModel.get(i)) {
                dataModel.remove(i);
                break;
            }
        }
        if (dataModel.size() <= 0){
            Intent data = new Intent();
            data.putParcelableArrayListExtra("cart",(ArrayList<PageItemEntity>)dataModel);
            getBaseActivity().setResult(Activity.RESULT_OK,data);
            getBaseActivity().finish();
        }
        adapter.setDataList(dataModel);
    }

    private void init() {
        sendCoupon = (TextView) findViewById(R.id.sendCoupon);
        couponCode = (StyleInput) findViewById(R.id.couponCode);
        // The app color is applied only when nonzero; zero keeps the layout's own color.
        if(Misc.getAppColor(getBaseActivity())!=0){
            sendCoupon.setTextColor(Misc.getAppColor(getBaseActivity()));
        }
    }

    @Override
    public void updateAdapter(PageItemEntity entity) {
        updateElement(entity);
    }

    @Override
    public void removeItem(PageItemEntity entity) {
        RemoveElement(entity);
    }
}
