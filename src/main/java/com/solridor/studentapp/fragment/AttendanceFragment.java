/*
 * Requests the signed-in user's attendance each time the fragment resumes and passes the whole
 * reply to AttendanceFragmentView. The fragment implements ServiceSecondaryEventHandler, so its
 * willStartCall and didFinishCall can show and hide the loader around the call. A failure only
 * shows a toast and leaves the view as it was.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.AttendanceReponse;
import com.solridor.studentapp.view.AttendanceFragmentView;

import java.util.Map;

/**
 * Rank progress and attended classes; reloaded on every resume.
 */
public class AttendanceFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The wasSuccess flag is not read, so the loader is hidden whether the call worked or not.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new AttendanceFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getAttendance();
    }

    private void getAttendance() {
        // getParams builds a new map holding the action name and the key, location and contact
        // fields; this call needs nothing more.
        Map<String, String> map = getParams("getAttendance");
        ((ServiceFactory) serviceFactory).getService().GetAttendance(map)
                .enableRetry(false).enqueue(new ServiceCallback<AttendanceReponse>(this, this) {
            // The view gets the whole reply object rather than a list.
            @Override
            protected void onSuccess(AttendanceReponse obj, int statusCode) {
                ((AttendanceFragmentView) view).setData(obj);
            }

            // Only the message is used and the status code is ignored; the screen keeps whatever
            // data it already showed.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
