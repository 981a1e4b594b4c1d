/*
 * Signs a new user up in two requests chained through callbacks. checkEmail asks the server about
 * the address and, only on a success result, calls register with the same four values, which are
 * kept final for the callback. Both requests carry the location id read from the intent. A
 * successful register closes the screen; every other outcome shows a toast and the screen stays.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CheckEmailResponse;
import com.solridor.studentapp.service.response.RegistrationResponse;
import com.solridor.studentapp.view.RegistrationActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up for the location in "key_data": the email is checked first, then the account is made
 * and the screen goes back to the login.
 */
public class RegistrationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDarkStatusBar();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new RegistrationActivityView(controller);
    }

    private String getLocationID() {
        // The location arrives as an int extra and is sent as text; for example, key_data 42
        // becomes "42", and a missing extra becomes "0".
        return String.valueOf(getIntent().getIntExtra("key_data", 0));
    }

    /**
     * Registers only when the server says the email is free; a taken email shows its message.
     */
    public void checkEmail(final String firstName, final String lastName, final String email, final String password) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "checkEmail");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("emailAddress", email);
        map.put("locationID", getLocationID());
        ((ServiceFactory) serviceFactory).getService().CheckEmailAddress(map)
                .enableRetry(false).enqueue(new ServiceCallback<CheckEmailResponse>(this, this) {
            @Override
            protected void onSuccess(CheckEmailResponse obj, int statusCode) {
                // Calling equals on the resource string means a null result cannot throw and
                // counts as a taken email.
                if (getString(R.string.success).equals(obj.getResult())) {
                    register(firstName, lastName, email, password);
                } else {
                    showToast(obj.getMessage());
                }
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    private void register(String firstName, String lastName, String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "register");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("firstName", firstName);
        map.put("lastName", lastName);
        map.put("emailAddress", email);
        map.put("password", password);
        map.put("locationID", getLocationID());
        ((ServiceFactory) serviceFactory).getService().Registration(map)
                .enableRetry(false).enqueue(new ServiceCallback<RegistrationResponse>(this, this) {
            @Override
            protected void onSuccess(RegistrationResponse obj, int statusCode) {
                // The server message is shown whatever the result, so a failed sign-up shows its
                // reason and a successful one confirms it before the screen closes.
                showToast(obj.getMessage());
                if (getString(R.string.success).equals(obj.getResult())) {
                    // Finishing returns to whichever screen started registration.
                    finish();
                }
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
