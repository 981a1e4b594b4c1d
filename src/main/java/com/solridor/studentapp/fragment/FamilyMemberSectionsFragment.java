/*
 * Switches the app to a chosen family member. It subscribes the device to the topic for the stored
 * location, then registers the device token against the member's contact ID. On a success result
 * it saves the member as the current user and relaunches the home screen. The request runs through
 * a ServiceCallback that receives this fragment for both arguments, and this fragment's
 * willStartCall and didFinishCall show and hide the loader. A failed call, or a reply whose result
 * differs from the success string, only shows a toast and leaves the stored user unchanged.
 */
package com.solridor.studentapp.fragment;

import android.content.Intent;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.UserEntity;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.SendDataOnFirebaseResponse;
import com.solridor.studentapp.utils.FirebaseUtil;
import com.solridor.studentapp.view.FamilyMemberSectionsFragmentView;

import java.util.HashMap;
import java.util.Map;

public class FamilyMemberSectionsFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new FamilyMemberSectionsFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void updateUserName() {
        ((HomeActivity) getBaseActivity()).updateUserName();
    }

    public void sendDataOnFireBase(UserEntity userEntity) {
        // The topic comes from the user currently stored in AppConfig, not from the member passed
        // in.
        FirebaseUtil.subscribeToTopic(AppConfig.getInstance().getAppUserEntity().getLocationID());
        Map<String, String> map = new HashMap<>();
        map.put("contactID", userEntity.getContactID());
        // The token is read through the host activity, and the platform is sent as the fixed text
        // Android.
        map.put("deviceID", FirebaseUtil.getPushNotificationToken(getBaseActivity()));
        map.put("osVersion", "Android");
        map.put("action", "storeDeviceID");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());

        ((ServiceFactory) serviceFactory).getService().SendDataOnFireBase(map)
                .enableRetry(false).enqueue(new ServiceCallback<SendDataOnFirebaseResponse>(this, this) {
            @Override
            protected void onSuccess(SendDataOnFirebaseResponse obj, int statusCode) {
                sendDataSuccessful(obj, userEntity);
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    private void sendDataSuccessful(SendDataOnFirebaseResponse response, UserEntity userEntity) {
        // The result is compared with the success string resource, so any other text, including an
        // empty one, takes the toast branch.
        if (!response.getResult().equals(getString(R.string.success))) {
            showToast(response.getMessage());

        } else {
            AppConfig.getInstance().getAppUserEntity().setContactID(userEntity.getContactID());
            AppConfig.getInstance().getAppUserEntity().setName(userEntity.getName());
            AppConfig.getInstance().getAppUserEntity().setPicture(userEntity.getProfileImage());
            // The contact ID, name and picture are set on the shared user first and saved
            // together, before the home screen is relaunched.
            AppConfig.getInstance().saveUserEntity();
            updateUserName();
            showToast("User Member Data Updated");
            // Restart the home screen on a fresh task for the selected member
            Intent mStartActivity = new Intent(getBaseActivity(), HomeActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK, so both flags make the new
            // HomeActivity the only activity in its task.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mStartActivity);
            getBaseActivity().finish();
        }
    }
}
