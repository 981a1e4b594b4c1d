/*
 * Lets the user replace their profile picture. selectProfileImage passes this fragment to the home
 * activity as the image listener. When setImage is called back with the chosen bitmap and its
 * path, the bitmap is converted with BitmapToBase64String and posted in a saveProfilePicture
 * request with the stored location and contact IDs. On a success result the same conversion is
 * stored on the shared user and saved, and the view shows the picture from its path. Any other
 * result, or a failed call, only shows a toast.
 */
package com.solridor.studentapp.fragment;

import android.graphics.Bitmap;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.UpdateProfileImageResponse;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.SettingsFragmentView;

import java.util.HashMap;
import java.util.Map;

public class SettingsFragment extends BaseFragment implements ServiceSecondaryEventHandler, SettingsFragmentView.ImageListener {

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
        return new SettingsFragmentView(controller);
    }


    public void selectProfileImage() {
        ((HomeActivity) getBaseActivity()).selectProfileImage(this);
    }


    @Override
    public void setImage(Bitmap userImage, String picturePath) {
        updateProfileImage(userImage, picturePath);
    }

    private void updateProfileImage(final Bitmap userImage, final String picturePath) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "saveProfilePicture");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("profilePicture", Misc.BitmapToBase64String(userImage));
        ((ServiceFactory) serviceFactory).getService().UpdateProfileImage(map)
                .enableRetry(false).enqueue(new ServiceCallback<UpdateProfileImageResponse>(this, this) {
            @Override
            protected void onSuccess(UpdateProfileImageResponse obj, int statusCode) {
                if (obj.getResult().equals(getString(R.string.success))) {
                    // The bitmap is converted again here rather than reusing the string sent in
                    // the request. Both conversions take the same final bitmap captured by the
                    // callback.
                    AppConfig.getInstance().getAppUserEntity().setUserImage(Misc.BitmapToBase64String(userImage));
                    AppConfig.getInstance().saveUserEntity();
                    ((SettingsFragmentView) view).setUserImage(picturePath);

                } else
                    showToast(obj.getMessage());
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
