/*
 * Shows a full-screen splash, then after a delay routes the user by the stored session in
 * AppConfig's user entity. A stored location with a non-empty contact id goes to HomeActivity. A
 * location without a contact opens FamilyMemberDialogFragment and keeps this activity open. No
 * location sends the user to the walkthrough or the login screen, depending on the first-time
 * flag. sendDataOnFireBase posts a map to the service and, when the reply matches the success
 * string, sets the custom keys and starts HomeActivity in a fresh task.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.dialog.FamilyMemberDialogFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.SendDataOnFirebaseResponse;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.SplashActivityView;

import java.util.Map;

public class SplashActivity extends BaseActivity {
    private Handler handler;

    @Override
    public void willStartCall() {
        showLoader();

    }

    @Override
    public void didFinishCall(boolean result) {
        hideLoader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(this.getMainLooper());
        // Session routing runs five seconds after creation on the main looper, unless the
        // activity has closed by then (onDestroy drops it).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleUserSession();

            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        // requestWindowFeature must be called before content is added to the window, so the title
        // bar and fullscreen flag are set here while the view is being built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return new SplashActivityView(controller);
    }

    private void handleUserSession() {

        // A null or empty contact id counts as missing; a null location id skips both of the first
        // branches whatever the contact is. For example, a set location with contact "" takes the
        // dialog branch.
        if (AppConfig.getInstance().getAppUserEntity().getLocationID() != null && AppConfig.getInstance().getAppUserEntity().getContactID() != null && !AppConfig.getInstance().getAppUserEntity().getContactID().equalsIgnoreCase("")) {
            setFirebaseCustomKeys();
            Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
            startActivity(intent);
            finish();

        } else if (AppConfig.getInstance().getAppUserEntity().getLocationID() != null && (AppConfig.getInstance().getAppUserEntity().getContactID() == null || AppConfig.getInstance().getAppUserEntity().getContactID().equalsIgnoreCase(""))) {
            // This branch does not call finish, so the splash stays beneath the dialog.
            FamilyMemberDialogFragment familyMemberDialogFragment = new FamilyMemberDialogFragment(this);
            familyMemberDialogFragment.show(getFragmentManager(), "");

        } else {
            // A false first-time flag opens the walkthrough and a true one opens the login screen.
            if (!Misc.getIsFirstTime(getBaseActivity()))
                startActivity(new Intent(getBaseActivity(), WalkThroughViewPagerActivity.class));
            else
                startActivity(new Intent(getBaseActivity(), GeneralAppLogin.class));

            finish();
        }
    }
    public void sendDataOnFireBase(Map<String, String> map) {
        ((ServiceFactory) serviceFactory).getService().SendDataOnFireBase(map)
                .enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object response, int statusCode) {
                sendDataSuccessful((SendDataOnFirebaseResponse) response);
            }
            @Override
            protected void onFailure(String error, int statusCode) {
                // On failure only a toast appears and the activity stays where it is.
                showToast(error);
            }
        });
    }
    private void sendDataSuccessful(SendDataOnFirebaseResponse sendDataOnFirebaseResponse) {
        // The result must equal the localized success string exactly, case included.
        if (sendDataOnFirebaseResponse.getResult().equals(getString(R.string.success))) {
            setFirebaseCustomKeys();
            Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
            // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so
            // pressing back from HomeActivity does not return to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // Any other result shows the server's message and leaves the user on this screen.
            showToast(sendDataOnFirebaseResponse.getMessage());
        }
    }
}
