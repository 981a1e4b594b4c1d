/*
 * Hosts the main screen for HomeActivityView and serves its fragments. They set the toolbar title,
 * refresh the drawer name and pick a profile image. The menu settings request started in onCreate
 * fills the drawer and also sets AppConfig's bookings flag. Activity results are split by request
 * code: an image pick is decoded for the stored listener, and a GPS settings result restarts
 * location updates, as does a granted permission 124. Back is handled in three steps: the drawer
 * first, then the fragment back stack, then the activity itself.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.utils.LocationManager;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.HomeActivityView;
import com.solridor.studentapp.view.SettingsFragmentView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Home: the drawer, the toolbar and the fragment container. The drawer is built from the menu
 * settings fetched on create.
 */
public class HomeActivity extends BaseActivity {
    /**
     * This request code for the image picker lets onActivityResult tell a pick result apart from
     * the GPS settings result.
     */
    private static final int PICK_IMAGE = 125;
    /**
     * Holds the listener from the latest selectProfileImage call, because the picked image only
     * arrives later in onActivityResult; each new call replaces it.
     */
    private SettingsFragmentView.ImageListener imageListener;

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new HomeActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening Home clears the badge of unread push messages.
        Misc.setBadgeCount(this, 0);
        // ShortcutBadger clears the number shown on the launcher icon as well.
        ShortcutBadger.removeCount(this);
        // The menu request is sent on every onCreate, so a recreated Home fetches the drawer
        // again.
        getMenuSettings();
    }

    private void getMenuSettings() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMenuSettings");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetMenuSettings(map)
                .enableRetry(false).enqueue(new ServiceCallback<GetMenuSettingsResponse>(this, this) {
            // Bookings are allowed only when the value is "true" in any case; null or any other
            // value turns them off.
            @Override
            protected void onSuccess(GetMenuSettingsResponse obj, int statusCode) {
                ((HomeActivityView) view).setDrawerMenu(obj);
                // The class screens read this to decide whether a class can be joined.
                AppConfig.getInstance().setAllowBookings("true".equalsIgnoreCase(obj.getEntity().getAllowBookings()));
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * The toolbar title.
     */
    public TextView getToolbar() {
        return ((HomeActivityView) view).getToolbarText();
    }

    /**
     * The toolbar's check-in icon.
     */
    public ImageView getToolbarImage() {
        return ((HomeActivityView) view).getToolbarImage();
    }

    public void setToolbarTitle(String title) {
        ((HomeActivityView) view).setToolbarText(title);
    }

    /**
     * The name is read from AppConfig, so a changed name appears only after AppConfig has been
     * updated.
     */
    public void updateUserName() {
        ((HomeActivityView) view).getContactName().setText(AppConfig.getInstance().getAppUserEntity().getName());
    }

    /**
     * Picks an image from the device; the listener gets it with its uri as the path.
     */
    public void selectProfileImage(SettingsFragmentView.ImageListener listener) {
        imageListener = listener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no uri, falls through and is ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The try-with-resources block closes the stream even when decoding fails.
            try (InputStream stream = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // decodeStream returns null for content it cannot decode, and then nothing is
                // passed on; nothing is passed on either if no listener was set.
                if (bitmap != null && imageListener != null) {
                    imageListener.setImage(bitmap, uri.toString());
                }
            } catch (IOException e) {
                // A uri that cannot be opened shows the IO error text as a toast.
                showToast(e.getMessage());
            }
        } else if (requestCode == LocationManager.GPS_REQ && resultCode == RESULT_OK) {
            ((HomeActivityView) view).requestForCurrentLocation(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant asks again: a refusal would otherwise be asked for over and over.
        if (requestCode == 124 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((HomeActivityView) view).requestForCurrentLocation(true);
        }
    }

    /**
     * Back closes the drawer first, then steps back through the opened screens.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = view.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
