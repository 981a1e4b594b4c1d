package com.solridor.studentapp;

import com.solridor.android.service.ServiceCallback;
import com.solridor.portal.PortalServer;
import com.solridor.start.Screens;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AppUserEntity;
import com.solridor.studentapp.entity.UserEntity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/**
 * Runs each test against a fresh portal stand-in on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInBase {

    protected PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        portal = PortalServer.start(0);
        System.setProperty("studentapp.api.url", portal.getApiUrl());
    }

    @After
    public void stopPortal() {
        portal.stop();
        System.clearProperty("studentapp.api.url");
    }

    /**
     * Signs in through the stand-in's login as the app does, taking the account's first login.
     */
    protected void signIn(String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("emailAddress", email);
        map.put("password", password);
        map.put("appName", "Student app");
        map.put("locationID", "1174");
        map.put("deviceID", "");
        boolean[] done = {false};
        new ServiceFactory().getService().LoginUser(map).enableRetry(false).enqueue(new ServiceCallback<LoginResponse>(null, null) {
            @Override
            protected void onSuccess(LoginResponse data, int statusCode) {
                done[0] = true;
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                throw new AssertionError(error);
            }
        });
        assertTrue(Screens.waitFor(() -> done[0]));
        AppUserEntity user = AppConfig.getInstance().getAppUserEntity();
        UserEntity login = user.getLogins().get(0);
        user.setName(login.getName());
        user.setContactID(login.getContactID());
        AppConfig.getInstance().saveUserEntity();
    }
}
