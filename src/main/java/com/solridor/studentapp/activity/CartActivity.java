/*
 * Drives the cart screen for CartActivityView: the view calls checkCoupon, getPaymentMethods,
 * updateAdapter, deleteItem and paymentForEvent, and each network reply is routed back into the
 * view or into the payment page of its pager. Every request here is sent with retry turned off,
 * and any failure shows its message as a toast. The static pay method is shared with
 * PaymentForEventActivity, so submitting a payment and handling its result work the same way on
 * both checkout screens. Back leaves the screen only when the view says it cannot step back, and
 * then returns the current cart items as the result.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.PageItemEntity;
import com.solridor.studentapp.fragment.cart.CartPayment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CouponCodeResponse;
import com.solridor.studentapp.service.response.PaymentMethodResponse;
import com.solridor.studentapp.service.response.PaymentResponse;
import com.solridor.studentapp.view.CartActivityView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The cart: review (quantities, coupon), then payment with a saved, typed or scanned card. Started
 * with an AddCartEntity in "key_data".
 */
public class CartActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new CartActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    /**
     * Back from the review page hands the cart as it is now back to the event screen.
     */
    @Override
    public void onBackPressed() {
        // When canGoBack returns true this method neither sets a result nor closes the screen.
        if (!((CartActivityView) view).canGoBack()) {
            // The items are copied into a new ArrayList under "cart", so the result holds the cart
            // as it is at this moment, as a parcelable list the caller can read.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("cart", new ArrayList<>(((CartActivityView) view).dataModel)));
            super.onBackPressed();
        }
    }

    public void paymentForEvent(Map<String, Object> map) {
        // The member-screen flag comes from the view and tells pay whether a successful payment
        // should reopen Home.
        pay(this, (ServiceFactory) serviceFactory, map, ((CartActivityView) view).isFromMemberScreen);
    }

    /**
     * Sends a payment for this screen or PaymentForEventActivity. Null fields (couponCode without a
     * coupon) are left out, as Retrofit refuses them. A paid order closes the screen, or opens Home
     * when it came from the membership screen.
     */
    static void pay(final BaseActivity activity, ServiceFactory serviceFactory, Map<String, Object> map, final boolean fromMemberScreen) {
        // Removing through the values view drops every entry whose value is null, and it changes
        // the caller's map in place.
        map.values().removeAll(Collections.singleton(null));
        serviceFactory.getService().Payment(map).enableRetry(false).enqueue(new ServiceCallback<PaymentResponse>(activity, activity) {
            @Override
            protected void onSuccess(PaymentResponse obj, int statusCode) {
                // The server message is shown for every reply, paid or not.
                activity.showToast(obj.getMessage());
                // The result must equal the success string resource exactly; any other result
                // leaves the screen open so the user can try again.
                if (obj.getResult().equals(activity.getString(R.string.success))) {
                    if (fromMemberScreen) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        // Clearing the task while starting a new one leaves Home as the only
                        // screen, so back from Home cannot return to the membership or checkout
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                }
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                activity.showToast(offlineMessage);
            }
        });
    }

    public void getPaymentMethods() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getPaymentMethods");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // The location and contact ids come from the signed-in user held by AppConfig.
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetPaymentMethods(map)
                .enableRetry(false).enqueue(new ServiceCallback<PaymentMethodResponse>(this, this) {
            // The reply goes to the pager item at index 1, cast to CartPayment, so the payment
            // page must stay at that position.
            @Override
            protected void onSuccess(PaymentMethodResponse obj, int statusCode) {
                ((CartPayment) ((CartActivityView) view).getPagerAdapter().getItem(1)).onPaymentMethodCardsFetched(obj);
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    public void checkCoupon(final Map<String, String> map) {
        ((ServiceFactory) serviceFactory).getService().CheckCouponCode(map)
                .enableRetry(false).enqueue(new ServiceCallback<CouponCodeResponse>(this, this) {
            // The coupon code that was sent is passed back with the reply, so the view knows which
            // code the answer belongs to.
            @Override
            protected void onSuccess(CouponCodeResponse obj, int statusCode) {
                ((CartActivityView) view).onCouponCodeReceived(obj, map.get("couponCode"));
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * Both item callbacks only forward to the view, which owns the cart list and its adapter.
     */
    public void updateAdapter(PageItemEntity item) {
        ((CartActivityView) view).updateElement(item);
    }

    public void deleteItem(PageItemEntity item) {
        ((CartActivityView) view).removeItemFromList(item);
    }
}
