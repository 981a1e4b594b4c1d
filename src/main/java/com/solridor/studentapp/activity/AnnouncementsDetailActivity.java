/*
 * Sends a getAnnouncementDetail request for the id from the intent as soon as the activity is
 * made, using the signed-in user's location and contact ids, and shows the reply in the view. A
 * failure shows its message as a toast, and the loader follows the call because this activity is
 * its event handler.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.AnnouncementDetailResponse;
import com.solridor.studentapp.view.AnnouncementsDetailActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * One announcement in full; its id comes in "key_data".
 */
public class AnnouncementsDetailActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new AnnouncementsDetailActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the view and serviceFactory exist when the reply arrives.
        getAnnouncementDetail(getIntent().getStringExtra("key_data"));
    }

    private void getAnnouncementDetail(String announcementID) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getAnnouncementDetail");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("announcementID", announcementID);
        ((ServiceFactory) serviceFactory).getService().GetAnnouncementsDetail(map)
                .enableRetry(false).enqueue(new ServiceCallback<AnnouncementDetailResponse>(this, this) {
            @Override
            protected void onSuccess(AnnouncementDetailResponse obj, int statusCode) {
                // Only the first entry is shown; an empty list leaves the screen as inflated
                // rather than throwing from get(0).
                if (!obj.getList().isEmpty()) {
                    ((AnnouncementsDetailActivityView) view).setData(obj.getList().get(0));
                }
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
