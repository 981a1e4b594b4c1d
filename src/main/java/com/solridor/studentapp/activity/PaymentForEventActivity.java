/*
 * Acts as a thin controller for PaymentForEventActivityView. Item edits are forwarded to the view,
 * and payment goes through CartActivity.pay, so submitting, handling the result and navigating
 * afterwards match the cart screen.
 */
package com.solridor.studentapp.activity;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.view.PaymentForEventActivityView;

import java.util.Map;

/**
 * Event checkout on one screen: items, totals and a typed card. Started with an AddCartEntity in
 * "key_data".
 */
public class PaymentForEventActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new PaymentForEventActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    public void paymentForEvent(Map<String, Object> map) {
        // The view's member-screen flag decides whether a successful payment opens Home in a
        // cleared task or just closes this screen.
        CartActivity.pay(this, (ServiceFactory) serviceFactory, map, ((PaymentForEventActivityView) view).isFromMemberScreen);
    }

    public void deleteItem(PageItemEntity item) {
        ((PaymentForEventActivityView) view).removeItemFromList(item);
    }

    public void updateAdapter(PageItemEntity item) {
        ((PaymentForEventActivityView) view).updateElement(item);
    }
}
