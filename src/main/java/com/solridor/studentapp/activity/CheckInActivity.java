/*
 * Runs studio check-in for CheckInActivityView: getRosters loads the classes into the view, and
 * getCheckIn sends the chosen roster id and picks one of three outcomes from the reply. It also
 * passes location events on to the view. A granted location permission, or an OK result from the
 * GPS settings request, starts location updates, and onPause stops them. Each request goes out
 * with retry disabled and shows the offline message as a toast on failure.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CheckInResponse;
import com.solridor.studentapp.service.response.GetRostersResponse;
import com.solridor.studentapp.utils.LocationManager;
import com.solridor.studentapp.view.CheckInActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * Check-in at the studio: today's rosters, then the check-in of the one tapped.
 */
public class CheckInActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new CheckInActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    public void getRosters() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getRosters");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // Each request carries the signed-in user's location and contact ids from AppConfig along
        // with the action name.
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetRosters(map).enableRetry(false)
                .enqueue(new ServiceCallback<GetRostersResponse>(this, this) {
            // The whole roster list from the reply is handed to the view to display.
            @Override
            protected void onSuccess(GetRostersResponse response, int statusCode) {
                ((CheckInActivityView) view).showRosters(response.getList());
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * A reply with a barcode shows it; otherwise the check-in is confirmed.
     */
    public void getCheckIn(final String classRosterID) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "checkIn");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        // The roster id is final so that the barcode branch can pass it to the view together with
        // the reply.
        map.put("classRosterID", classRosterID);
        ((ServiceFactory) serviceFactory).getService().CheckInForAttendance(map).enableRetry(false)
                .enqueue(new ServiceCallback<CheckInResponse>(this, this) {
            @Override
            protected void onSuccess(CheckInResponse response, int statusCode) {
                // The result is checked first: any result other than the success string shows the
                // server message, and neither the barcode nor the confirmation appears. For
                // example, a success result with an empty barcode falls through to the
                // confirmation, since an empty barcode counts as none.
                if (!getString(R.string.success).equals(response.getResult())) {
                    showToast(response.getMessage());
                } else if (response.getBarcode() != null && !response.getBarcode().isEmpty()) {
                    ((CheckInActivityView) view).onBarCodeLoaded(CheckInActivity.this, classRosterID, response);
                } else {
                    ((CheckInActivityView) view).onSuccessfulCheckIn(CheckInActivity.this);
                }
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * Both the view and LocationManager ask for location under 124: once granted, location
     * updates start; if the check-in button was showing, its roster fetch goes ahead too.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call runs first so that the base activity's own permission handling still
        // takes place.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 124 acts here; a refusal, or an empty result array from an
        // interrupted request, is ignored.
        if (requestCode == 124 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((CheckInActivityView) view).requestForCurrentLocation();
            // The visibility of the check-in button decides whether the roster fetch also runs; if
            // the button is hidden, only the location updates restart.
            if (findViewById(R.id.checkInButtonTab).getVisibility() == View.VISIBLE) {
                ((CheckInActivityView) view).fetchRoaster();
            }
        }
    }

    /**
     * The GPS settings dialog pauses this screen, which stops the updates; they start again once
     * GPS is on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the GPS request restarts the updates; a cancelled dialog leaves
        // them stopped.
        if (requestCode == LocationManager.GPS_REQ && resultCode == RESULT_OK) {
            ((CheckInActivityView) view).requestForCurrentLocation();
        }
    }

    @Override
    protected void onPause() {
        // The base pause handling runs before the view drops its location callbacks.
        super.onPause();
        ((CheckInActivityView) view).stopLocationCallbacks();
    }
}
