/*
 * Drives an email login. It looks up a contact id for an email and location, can ask the server to
 * send the password, logs in, and then registers the device's push token before opening the home
 * screen. The lookup and send-password calls return raw bodies that are parsed as JSON here, while
 * login and device registration cast to typed responses. After a successful login, the login list
 * in the AppConfig user entity decides the path. More than one entry opens a family member dialog,
 * and exactly one is picked at once and leads to storeDeviceID and then HomeActivity. Calls run
 * with retry off, behind a loader.
 */
package com.solridor.studentapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.dialog.FamilyMemberDialogFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.LoginResponse;
import com.solridor.studentapp.service.response.SendDataOnFirebaseResponse;
import com.solridor.studentapp.utils.FirebaseUtil;
import com.solridor.studentapp.view.GeneralAppLoginView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralAppLogin extends BaseActivity {

    /**
     * The class's full name is used as the log tag for raw responses.
     */
    final String TAG = GeneralAppLogin.class.getName();

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new GeneralAppLoginView(controller);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDarkStatusBar();
    }

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        hideLoader();
    }

    /**
     * @param email      get contact id from email
     * @param locationId get contact id from location id.
     */
    public void getContactID(String email, Integer locationId) {
        // An invalid email stops here with a toast, before any request or loader.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast("Enter a valid Email.");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("action", "checkEmail4");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("emailAddress", email);
        // String.valueOf turns a null locationId into the text "null" rather than failing.
        map.put("locationID", String.valueOf(locationId));
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        serviceFactory.getService().GetContactID(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                ResponseBody responseBody = (ResponseBody) data;
                try {
                    // The body is read once into a string, since an OkHttp response body cannot be
                    // read twice.
                    String stringResponse = responseBody.string();
                    Log.d(TAG, "onSuccess: " + stringResponse);
                    // Parse the string to a JSONObject
                    JSONObject jsonResponse = new JSONObject(stringResponse);
                    // A response without contactID does nothing, with no toast and no view update.
                    // If allowRegister is missing, getBoolean throws and the JSONException branch
                    // below catches it.
                    if (jsonResponse.has("contactID")) {
                        // Proceed with parsing the response
                        int contactID = jsonResponse.getInt("contactID");
                        ((GeneralAppLoginView) view).onContactIDReceived(contactID, jsonResponse.getBoolean("allowRegister"));
                    }
                } catch (IOException e) {
                    // Read and parse errors are only printed, so the user sees no message.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                // Handle the error
                showToast(error);
            }
        });
    }

    /**
     * @param email      user email to send password
     * @param locationId location id to send password
     */
    public void sendPassword(String email, Integer locationId) {
        // Unlike getContactID, the email format is not checked before this request.
        Map<String, String> map = new HashMap<>();
        map.put("action", "sendPassword");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("emailAddress", email);
        map.put("locationID", String.valueOf(locationId));
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        serviceFactory.getService().sendPassword(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                ResponseBody responseBody = (ResponseBody) data;
                try {
                    String stringResponse = responseBody.string();
                    Log.d(TAG, "onSuccess: " + stringResponse);
                    // Parse the string to a JSONObject
                    JSONObject jsonResponse = new JSONObject(stringResponse);
                    // The server's message is shown only when the field is present; otherwise the
                    // call ends silently.
                    if (jsonResponse.has("message")) {
                        // Proceed with parsing the response
                        String message = jsonResponse.getString("message");
                        showToast(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                // Handle the error
                showToast(error);
            }
        });
    }

    /**
     * @param email      login user with email, password and app name
     * @param password   login user with email, password and app name
     * @param locationID login user with email, password and app name
     */
    public void LoginUser(String email, String password, Integer locationID) {
        // The device's push token is sent as deviceID, and the app name comes from the string
        // resource.
        Map<String, String> map = new HashMap<>();
        map.put("emailAddress", email);
        map.put("password", password);
        map.put("action", "login");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("appName", getString(R.string.app_name));
        map.put("locationID", String.valueOf(locationID));
        map.put("deviceID", FirebaseUtil.getPushNotificationToken(getBaseActivity()));
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        serviceFactory.getService().LoginUser(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                LoginResponse response = (LoginResponse) data;
                // locationID and email are carried over because the login response is not read for
                // them here.
                onLoginSuccess(response, locationID, email);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * @param response   login response from the server
     * @param locationId location id used for the login
     * @param email      email saved to preferences and used in the crash report user id
     */
    private void onLoginSuccess(LoginResponse response, Integer locationId, String email) {
        if (response.getResult().equals(getString(R.string.success))) {
            PreferenceUtility.putString(getBaseContext(), "EMAIL", email);
            FirebaseCrashlytics.getInstance().setUserId("1174" + "-" + response.getEntity().getContactID() + "-" + email);
            int loginCount = AppConfig.getInstance().getAppUserEntity().getLogins().size();
            // The count picks the path. With 2 logins the picker dialog opens, with 1 that login
            // is applied right away, and with 0 nothing further happens and the user stays on this
            // screen.
            if (loginCount > 1) {
                FamilyMemberDialogFragment alertDialog = new FamilyMemberDialogFragment(this);
                alertDialog.show(getBaseActivity().getFragmentManager(), "");
            } else if (loginCount > 0) {
                // The first login's name and contact id overwrite the stored user, which is saved
                // before the topic subscription and device registration.
                AppConfig.getInstance().getAppUserEntity().setName(AppConfig.getInstance().getAppUserEntity().getLogins().get(0).getName());
                AppConfig.getInstance().getAppUserEntity().setContactID(AppConfig.getInstance().getAppUserEntity().getLogins().get(0).getContactID());
                AppConfig.getInstance().saveUserEntity();
                FirebaseUtil.subscribeToTopic(AppConfig.getInstance().getAppUserEntity().getLocationID());
                Map<String, String> map = new HashMap<>();
                // The map is built after setContactID so it carries the selected login's contact
                // id, not the previous one.
                map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
                map.put("deviceID", FirebaseUtil.getPushNotificationToken(getBaseActivity()));
                // osVersion carries the platform name, not a version number.
                map.put("osVersion", "Android");
                map.put("action", "storeDeviceID");
                map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
                sendDataOnFireBase(map);
            }

        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * @param map
     * send data on firebase.
     */
    public void sendDataOnFireBase(Map<String, String> map) {
        ServiceFactory serviceFactory = (ServiceFactory) this.serviceFactory;
        // Errors show as toasts and keep the user on the login screen.
        serviceFactory.getService().SendDataOnFireBase(map).enableRetry(false).enqueue(new ServiceCallback(this, this) {
            @Override
            protected void onSuccess(Object data, int statusCode) {
                SendDataOnFirebaseResponse response = (SendDataOnFirebaseResponse) data;
                sendDataSuccessful(response);
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                showToast(error);
            }
        });
    }

    /**
     * @param response response from the server boolean status to redirect on home screen
     */
    private void sendDataSuccessful(SendDataOnFirebaseResponse response) {
        if (response.getResult().equals(getString(R.string.success))) {
            // Crash-report keys are set before leaving for the home screen.
            setFirebaseCustomKeys();
            Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
            // CLEAR_TASK with NEW_TASK, along with finish, removes the login screens so Back from
            // home does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            showToast(response.getMessage());
        }
    }

}
