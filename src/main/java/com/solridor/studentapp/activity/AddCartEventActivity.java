/*
 * Loads the event's page items once, with a getPageItem request built from the signed-in user's
 * location and contact ids and the event's sales page id, and hands the list to the view. The
 * request runs without retry, a failure shows as a toast, and the loader follows the call because
 * this activity is its event handler. updateAdapter and onActivityResult only forward to the view.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.PageItemResponse;
import com.solridor.studentapp.view.AddCartEventActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * An event's items (EventEntity in "key_data"): choosing one adds it to the cart; checkout opens
 * CartActivity, which gives back the "cart" when it is left or emptied.
 */
public class AddCartEventActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new AddCartEventActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the view, whose event supplies the sales page id, and
        // serviceFactory both exist.
        getPageItem();
    }

    private void getPageItem() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getPageItem");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("salesPageID", ((AddCartEventActivityView) view).event.getSalesPageID());
        ((ServiceFactory) serviceFactory).getService().GetPageItem(map)
                .enableRetry(false).enqueue(new ServiceCallback<PageItemResponse>(this, this) {
            @Override
            protected void onSuccess(PageItemResponse obj, int statusCode) {
                ((AddCartEventActivityView) view).setList(obj.getList());
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    public void updateAdapter(PageItemEntity item) {
        ((AddCartEventActivityView) view).updateElement();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK with data replaces the cart, so any other
        // return keeps the current one.
        if (resultCode == RESULT_OK && data != null) {
            ((AddCartEventActivityView) view).setCart(data.getParcelableArrayListExtra("cart"));
        }
    }
}
