/*
 * Fetches one invoice when the screen is created and hands the reply's list to
 * PaymentDetailActivityView, which fills the fields; a failed request only shows a toast. The
 * request is a single getInvoice action, posted with retry disabled and with the user's location
 * and contact ids from AppConfig.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.PaymentDetailResponse;
import com.solridor.studentapp.view.PaymentDetailActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * One invoice with its items and payments; its id comes in "key_data".
 */
public class PaymentDetailActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new PaymentDetailActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read as a String extra, so the caller must put it as a String; an extra of
        // another type comes back as null.
        getInvoice(getIntent().getStringExtra("key_data"));
    }

    private void getInvoice(String invoiceID) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getInvoice");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("invoiceID", invoiceID);
        ((ServiceFactory) serviceFactory).getService().GetInVoice(map)
                .enableRetry(false).enqueue(new ServiceCallback<PaymentDetailResponse>(this, this) {
            // The reply's whole list goes to setFieldsData, and the view decides which entries to
            // read.
            @Override
            protected void onSuccess(PaymentDetailResponse obj, int statusCode) {
                ((PaymentDetailActivityView) view).setFieldsData(obj.getList());
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
