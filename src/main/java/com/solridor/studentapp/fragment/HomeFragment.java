/*
 * Fills the home view from two independent requests sent on every resume. Announcements go to the
 * view's list, and menu settings go to its class-schedule section. Both requests carry the same
 * parameters from the stored user's location and contact IDs and differ only in the action. Each
 * passes this fragment to its ServiceCallback, whose willStartCall and didFinishCall show and hide
 * the loader. Nothing is cached, so every return to the screen fetches both again, and a failure
 * only shows a toast.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.AnnouncementsResponse;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.view.HomeFragmentView;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment implements ServiceSecondaryEventHandler {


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
        return new HomeFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two requests are queued back to back without waiting for each other. Their replies
        // can arrive in either order, and each one updates a separate part of the view.
        getAnnouncements();
        getMenuSettings();
    }

    private void getAnnouncements() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getAnnouncements");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetAnnouncements(map)
                .enableRetry(false).enqueue(new ServiceCallback<AnnouncementsResponse>(this, this) {
            @Override
            protected void onSuccess(AnnouncementsResponse obj, int statusCode) {
                ((HomeFragmentView) view).setList(obj.getList());
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * Public, unlike getAnnouncements, so code holding this fragment can refresh the menu settings
     * on their own.
     */
    public void getMenuSettings() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMenuSettings");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetMenuSettings(map)
                .enableRetry(false).enqueue(new ServiceCallback<GetMenuSettingsResponse>(this, this) {
            @Override
            protected void onSuccess(GetMenuSettingsResponse obj, int statusCode) {
                ((HomeFragmentView) view).setClassSchedule(obj);
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

}
