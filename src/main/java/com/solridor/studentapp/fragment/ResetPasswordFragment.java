/*
 * Sends the current and new password to the server when changePassword is called, and shows the
 * server's reply message as a toast. Unlike the other fragments, it requests nothing when it
 * resumes, so the screen starts without a call. The loader hooks wrap the single request.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ChangePasswordResponse;
import com.solridor.studentapp.view.ResetPasswordFragmentView;

import java.util.Map;

/**
 * Changes the password on the server; the app keeps no copy of it.
 */
public class ResetPasswordFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The loader is hidden whether the change worked or not.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ResetPasswordFragmentView(controller);
    }

    /**
     * Both passwords are added to the common fields and sent in one request; no comparison or
     * length check is made here.
     */
    public void changePassword(String currentPassword, String newPassword) {
        Map<String, String> map = getParams("changePassword");
        map.put("currentPassword", currentPassword);
        map.put("newPassword", newPassword);
        ((ServiceFactory) serviceFactory).getService().ChangePassword(map)
                .enableRetry(false).enqueue(new ServiceCallback<ChangePasswordResponse>(this, this) {
            // Success shows only the server's message and keeps no record of the new password.
            @Override
            protected void onSuccess(ChangePasswordResponse obj, int statusCode) {
                showToast(obj.getMessage());
            }

            // The status code is ignored; the user sees only the message.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
