package com.solridor.start;

import android.app.Activity;

import com.solridor.portal.PortalServer;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.SplashActivity;
import com.solridor.studentapp.activity.WalkThroughViewPagerActivity;
import com.solridor.studentapp.components.CustomInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start's launcher, not a test: it runs the app from SplashActivity under Robolectric (its
 * host here) against the portal stand-in on this machine and prints each screen that shows. With
 * -Demail and -Dpassword it signs in as a user would and shows Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer portal = PortalServer.start(0);
        System.setProperty("studentapp.api.url", portal.getApiUrl());
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(screen);
            shadowOf(getMainLooper()).idleFor(5, TimeUnit.SECONDS);
            screen = Screens.next(screen);
            show(screen);
            if (screen instanceof WalkThroughViewPagerActivity) {
                screen.findViewById(R.id.login).performClick();
                screen = Screens.next(screen);
                show(screen);
            }
            String email = System.getProperty("email");
            if (screen instanceof GeneralAppLogin && email != null) {
                Activity login = screen;
                ((CustomInput) login.findViewById(R.id.email_address)).getEditText().setText(email);
                login.findViewById(R.id.next).performClick();
                Screens.waitFor(() -> login.findViewById(R.id.password).isShown());
                show(login);
                ((CustomInput) login.findViewById(R.id.password)).getEditText().setText(System.getProperty("password", ""));
                login.findViewById(R.id.next).performClick();
                Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
                show(shadowOf(login).peekNextStartedActivity() != null ? Screens.next(login) : login);
            }
        } finally {
            portal.stop();
        }
    }

    private static void show(Activity screen) {
        Screens.waitFor(() -> !Screens.texts(screen.getWindow().getDecorView()).isEmpty());
        System.out.println("== " + Screens.describe(screen));
    }
}
