/*
 * Manages the user's enrolled classes by loading them on every resume, deleting one enrollment, or
 * checking the user in to a class. Each reply goes to the schedule view. Every request is a
 * parameter map with an action and the stored user's location ID, run through a ServiceCallback
 * that receives this fragment, so willStartCall and didFinishCall show and hide the loader. The
 * view changes only in the success callbacks. A failure shows its message as a toast and leaves
 * the view as it was.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.ClassCheckInRoster;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.MyClassesEntity;
import com.solridor.studentapp.service.response.MyClassesResponse;
import com.solridor.studentapp.view.MyClassesScheduleView;

import java.util.HashMap;
import java.util.Map;

public class MyClassesScheduleFragment extends BaseFragment implements ServiceSecondaryEventHandler {


    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new MyClassesScheduleView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyClasses();
    }

    /**
     * Public, so it can also be called outside onResume. The whole response object is handed to
     * the view, not just a list.
     */
    public void getMyClasses() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMyClasses");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());

        ((ServiceFactory) serviceFactory).getService().getMyClasses(map).enableRetry(false).
                enqueue(new ServiceCallback<MyClassesResponse>(this, this) {
                    @Override
                    protected void onSuccess(MyClassesResponse myClassesResponse, int statusCode) {
                        ((MyClassesScheduleView) view).scheduledClassesLoaded(myClassesResponse);
                    }

                    @Override
                    protected void onFailure(String offlineMessage, int statusCode) {
                        showToast(offlineMessage);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Identifies the enrollment only by its class roster attendee ID, with no contact ID, and
     * ignores the reply body. Any successful call removes the given entity from the view. The
     * parameter is final so the callback can capture it.
     */
    public void deleteMyClass(final MyClassesEntity myClassesEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "deleteMyClass");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("classRosterAttendeeID", myClassesEntity.getClassRosterAttendeeID());

        ((ServiceFactory) serviceFactory).getService().deleteMyClass(map).enableRetry(false).
                enqueue(new ServiceCallback<Object>(this, this) {
                    @Override
                    protected void onSuccess(Object o, int statusCode) {
                        ((MyClassesScheduleView)view).removeItem(myClassesEntity);
                    }

                    @Override
                    protected void onFailure(String offlineMessage, int statusCode) {
                        showToast(offlineMessage);
                    }
                });
    }

    /**
     * Checks in with the class roster ID, not the attendee ID used by deleteMyClass, together with
     * the user's contact ID. The returned roster record goes to the view along with the current
     * context.
     */
    public void checkInMyClass(final MyClassesEntity myClassesEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "checkInRoster");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("classRosterID", myClassesEntity.getClassRosterID());
        ((ServiceFactory) serviceFactory).getService().RosterCheckIn(map).enableRetry(false).enqueue(new
                ServiceCallback<ClassCheckInRoster>(this, this) {
                    @Override
                    protected void onSuccess(ClassCheckInRoster classCheckInRoster, int statusCode) {
                        ((MyClassesScheduleView)view).onClassCheckedIn(getContext(), classCheckInRoster);
                    }

                    @Override
                    protected void onFailure(String offlineMessage, int statusCode) {
                        showToast(offlineMessage);
                    }
                });
    }
}
