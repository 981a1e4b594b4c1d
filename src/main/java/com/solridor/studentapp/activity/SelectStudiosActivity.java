/*
 * Drives a country, state and location lookup chain against the remote service and passes each
 * response to SelectStudiosActivityView. Every onResume fetches the country list again;
 * getStateList and getLocationList read the current country or state selection back from that
 * view. The view therefore holds both the lists and the choices that shape the next request. Each
 * request sends an action name and an access key, turns retry off and shows failures as a toast,
 * while willStartCall and didFinishCall show and hide the loader.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CountryListResponse;
import com.solridor.studentapp.service.response.LocationListResponse;
import com.solridor.studentapp.service.response.StateListResponse;
import com.solridor.studentapp.view.SelectStudiosActivityView;

import java.util.HashMap;
import java.util.Map;

public class SelectStudiosActivity extends BaseActivity {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDarkStatusBar();
    }

    @Override
    public void didFinishCall(boolean result) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        // The casts to SelectStudiosActivityView in the request callbacks depend on this method
        // returning that type.
        return new SelectStudiosActivityView(controller);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the country list is fetched each time, not only
        // at first launch.
        super.onResume();
        getCountryList();
    }

    private void getCountryList() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "sparkMemberCountryList");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        ((ServiceFactory) serviceFactory).getService().GetCountryList(map)
                .enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int statusCode) {
                ((SelectStudiosActivityView) view).setCountryList((CountryListResponse) response);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });

    }

    public void getStateList() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "sparkMemberStateList");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // The selected country id goes through String.valueOf because the request map holds only
        // strings.
        map.put("countryID", String.valueOf(((SelectStudiosActivityView) view).getCountrySelectedId()));
        ((ServiceFactory) serviceFactory).getService().GetStateList(map)
                .enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int statusCode) {
                ((SelectStudiosActivityView) view).setStateList((StateListResponse) response);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    public void getLocationList() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "sparkMemberLocationList");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // Filters by the selected state id, taken from the view as a string.
        map.put("locationState", ((SelectStudiosActivityView) view).getStateSelectedId());
        ((ServiceFactory) serviceFactory).getService().GetLocationList(map)
                .enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int statusCode) {
                ((SelectStudiosActivityView) view).setLocationList((LocationListResponse) response);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }
}
