/*
 * Builds a list dialog of the logins stored on the app user that AppConfig holds, and applies the
 * one the user picks. The pick copies that login's name, contact ID and profile image onto the app
 * user, saves it, subscribes push messages to the user's location topic, and passes a
 * storeDeviceID request map to the host activity. The host comes from the constructor, or from
 * getActivity() when the system re-creates the fragment.
 */
package com.solridor.studentapp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.SplashActivity;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AppUserEntity;
import com.solridor.studentapp.entity.UserEntity;
import com.solridor.studentapp.utils.FirebaseUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the account's logins; the chosen one becomes the app user, is saved and subscribed, and
 * the calling activity stores the device and opens Home.
 */
public class FamilyMemberDialogFragment extends DialogFragment {
    /**
     * Host that receives the request map; null when the system built the fragment through the
     * no-argument constructor.
     */
    BaseActivity activity;

    /**
     * Lets the system re-create the fragment; onCreateDialog then fills activity from
     * getActivity().
     */
    public FamilyMemberDialogFragment() {
    }

    public FamilyMemberDialogFragment(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (activity == null) {
            // Re-created by the system: the host is the activity it is attached to.
            activity = (BaseActivity) getActivity();
        }
        final List<UserEntity> logins = AppConfig.getInstance().getAppUserEntity().getLogins();
        // names has the same order as logins, so the clicked index which picks the matching login.
        String[] names = new String[logins.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = logins.get(i).getName();
        }
        // A member must be picked to go on.
        setCancelable(false);
        return new AlertDialog.Builder(activity)
                .setTitle("Select Family Member")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onMemberSelected(logins.get(which));
                    }
                })
                .create();
    }

    private void onMemberSelected(UserEntity userEntity) {
        // Changes the shared app user in place, so every later reader of AppConfig sees the chosen
        // member.
        AppUserEntity user = AppConfig.getInstance().getAppUserEntity();
        user.setName(userEntity.getName());
        user.setContactID(userEntity.getContactID());
        user.setPicture(userEntity.getProfileImage());
        AppConfig.getInstance().saveUserEntity();
        FirebaseUtil.subscribeToTopic(user.getLocationID());
        // Request parameters for storing this device's push token against the chosen contact; the
        // location comes from the app user, not from the login.
        Map<String, String> map = new HashMap<>();
        map.put("contactID", user.getContactID());
        map.put("deviceID", FirebaseUtil.getPushNotificationToken(activity));
        map.put("osVersion", "Android");
        map.put("action", "storeDeviceID");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", user.getLocationID());
        // Only SplashActivity and GeneralAppLogin hosts receive the map; with any other host
        // nothing is sent, though the user is already saved and subscribed.
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).sendDataOnFireBase(map);
        } else if (activity instanceof GeneralAppLogin) {
            ((GeneralAppLogin) activity).sendDataOnFireBase(map);
        }
    }
}
