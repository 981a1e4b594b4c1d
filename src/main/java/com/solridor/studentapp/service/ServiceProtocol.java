/*
 * Configures the shared networking base class for this app: no extra request headers, a base URL
 * from a system property with a built-in default, 30-second connect, write and read timeouts, and
 * no parsed error text. Unauthorized responses fall back to the base behavior. When the connection
 * fails it shows a short snackbar on the controller's view that one tap on that view dismisses.
 */
package com.solridor.studentapp.service;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCall;
import com.solridor.android.service.ServiceCallback;
import com.solridor.studentapp.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import retrofit2.Response;

public class ServiceProtocol extends com.solridor.android.service.ServiceProtocol {

    private final String KEY_MESSAGE = "message";

    @Override
    protected HashMap<String, String> getHeaders() {
        // A new empty map each call, so requests carry no headers from this layer.
        HashMap<String, String> headers = new HashMap<>();
        return headers;
    }

    @Override
    protected boolean onUnAuthorized(Controller controller) {
        return super.onUnAuthorized(controller);
    }

    /**
     * The system property studentapp.api.url, when set, points the app at another server.
     */
    @Override
    public String getAPIUrl() {
        return System.getProperty("studentapp.api.url", "https://api.studio-portal.example/api.ashx/");
    }

    @Override
    protected int getConnectionTimeoutInSeconds() {
        return 30;
    }

    @Override
    protected int getWriteTimeoutInSeconds() {
        return 30;
    }

    @Override
    protected int getReadTimeoutInSeconds() {
        return 30;
    }

    @Override
    protected String parseError(Response rawResponse, int statusCode) {
        // No message is extracted from any error response.
        return null;
    }

    @Override
    protected void onInternetConnectionError(final ServiceCall serviceCall, final ServiceCallback serviceCallback, final Controller controller) {
        final View view = controller.getView();
        // Without a view there is nowhere to attach the snackbar, so the error produces no visible
        // message.
        if (view == null) {
            return;
        }

        try {
            final Snackbar snackbar = Snackbar.make(view, R.string.error_internet_connection, Snackbar.LENGTH_SHORT);
            snackbar.show();
            controller.setSnackbar(snackbar);
            // The tap listener replaces any the view had, dismisses the snackbar and then clears
            // itself, so it acts once.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    snackbar.dismiss();
                    view.setOnClickListener(null);
                }
            });

        } catch (Exception e) {
            // Failures while showing the snackbar are printed and not rethrown, so the caller sees
            // no exception.
            e.printStackTrace();
        }
    }
}
