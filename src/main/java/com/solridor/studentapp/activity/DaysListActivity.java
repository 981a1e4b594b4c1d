/*
 * Shows one day's class schedule for a location, lets the user sign up for a class, and loads the
 * user's roster limit each time the screen resumes. Each request builds a string map holding an
 * action name, the access key and the call's own fields. It goes through the service from the
 * shared serviceFactory with retry turned off. Results go to the DaysListActivityView, and errors
 * show as toasts. A successful sign-up clears the task and opens the confirmation screen with the
 * chosen class.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.ClassScheduleEntity;
import com.solridor.studentapp.entity.RosterLimitEntityItem;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ClassScheduleListResponse;
import com.solridor.studentapp.service.response.SignUpClassResponse;
import com.solridor.studentapp.view.DaysListActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DaysListActivity extends BaseActivity {
    @Override
    public void willStartCall() {
        // Paired with didFinishCall, which hides this loader whatever wasSuccess is.
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new DaysListActivityView(controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, not only on create, so returning from another screen refreshes
        // the limit shown by the view.
        getRostersLimit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives with this id, so it behaves like the system back
            // button.
            case android.R.id.home:
                onBackPressed(); // Handle back button click
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * @param day        get classes list for this day.
     * @param locationId get classes list for this location id.
     */
    public void getClassScheduleList(String day, String locationId, String weekStartDate) {
        // weekStartDate is sent as selectedDate, alongside day and locationId, and the returned
        // list goes straight to the view's adapter.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getClassSchedule3");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", locationId);
        map.put("day", day);
        map.put("selectedDate", weekStartDate);
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        // With retry off, a failed request is not repeated, and the error text is only shown as a
        // toast.
        serviceFactory.getService().GetClassScheduleList(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                ClassScheduleListResponse response = (ClassScheduleListResponse) data;
                ((DaysListActivityView) view).initClassesAdapter(response.getList());
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * @param classDate            class date
     * @param classScheduleEntity sign up for the class with class detail.
     */
    public void signUpForClass(String classDate, ClassScheduleEntity classScheduleEntity) {
        // Location and roster ids come from the chosen class, while the contact id comes from the
        // user stored in AppConfig, so a user entity must be saved before this is called.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getClassSchedule5");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", classScheduleEntity.getLocationId());
        map.put("classRosterID", classScheduleEntity.getClassRosterID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("classDate", classDate);
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        serviceFactory.getService().SignUpForClass(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                SignUpClassResponse response = (SignUpClassResponse) data;
                // The entity is passed along so the confirmation screen can be given the class
                // that was booked.
                onSignUpForClassSuccess(response, classScheduleEntity);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * @param response sign up class response from the server.
     * @param entity   redirect from this entity to confirmation screen
     */
    private void onSignUpForClassSuccess(SignUpClassResponse response, ClassScheduleEntity entity) {
        // Any result other than the success string, whatever its cause, shows the class-full
        // message.
        if (response.getResult().equals(getString(R.string.success))) {
            Intent intent = new Intent(getBaseActivity(), ClassScheduleConfimationActivity.class);
            // CLEAR_TASK with NEW_TASK empties the back stack, and finish also ends this screen,
            // so Back from the confirmation does not return to the schedule.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The class is passed as the "key_data" extra, so ClassScheduleEntity has to be
            // Serializable or Parcelable.
            intent.putExtra("key_data", entity);
            getBaseActivity().startActivity(intent);
            getBaseActivity().finish();
        } else {
            showToast("The class is currently full, please try another class.");
        }
    }

    /**
     * call api to check user class roster limit
     */
    private void getRostersLimit() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getRosterLimits");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        // Unlike getClassScheduleList, the location here is the fixed value 1174 rather than a
        // parameter.
        map.put("locationID", "1174");
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        serviceFactory.getService().getRosterLimits(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                ArrayList<RosterLimitEntityItem> rosterLimitEntity = (ArrayList<RosterLimitEntityItem>) data;
                // Only the first item is used. A null or empty list leaves the view's limit
                // untouched.
                if (rosterLimitEntity != null && rosterLimitEntity.size() > 0) {
                    ((DaysListActivityView) view).rosterLimit(rosterLimitEntity.get(0));
                }
            }

            // A failed roster call shows nothing, and the view keeps whatever it showed before.
            @Override
            protected void onFailure(String error, int statusCode) {

            }
        });
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }
}
