/*
 * Sends a forgot-password request whose parameters are all built by the caller, and shows the
 * server's message as a toast. While the call runs, a loader is shown and then hidden, and a
 * transport error shows its text instead.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ForgotPasswordResponse;
import com.solridor.studentapp.view.ForgotPasswordActivityView;

import java.util.Map;

public class ForgotPasswordActivity extends BaseActivity {

    @Override
    public void willStartCall() {
        showLoader();

    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        hideLoader();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base activity has set up the window first.
        setDarkStatusBar();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ForgotPasswordActivityView(controller);
    }

    /**
     * @param map
     * request parameters for the forgot password call
     */
    public void forgotPassword(Map<String, String> map) {
        // The map is sent unchanged, so the caller must supply the action, access key and email
        // fields itself.
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        serviceFactory.getService().ForgotPassword(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                ForgotPasswordResponse response = (ForgotPasswordResponse) data;
                onForgotPasswordSuccess(response);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * @param response forgot password result
     */
    private void onForgotPasswordSuccess(ForgotPasswordResponse response) {
        // The message is shown whichever result comes back, so success and failure differ only in
        // the server's wording.
        if (response.getResult().equals(getString(R.string.success))) {
            showToast(response.getMessage());
        } else {
            showToast(response.getMessage());
        }
    }
}
