package com.solridor.studentapp.signin;

import android.app.AlertDialog;
import android.os.Looper;

import com.solridor.start.Screens;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.SplashActivity;
import com.solridor.studentapp.activity.WalkThroughViewPagerActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: after its five seconds the splash routes by the saved session.
 */
public class SessionRoutingTest extends StandInBase {

    private SplashActivity splash() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    @Test
    public void noSessionOpensTheWalkthroughOnFirstRunElseTheLogin() {
        assertEquals(WalkThroughViewPagerActivity.class, Screens.next(splash()).getClass());
        Misc.setIsFirstTime(RuntimeEnvironment.getApplication(), true);
        assertEquals(GeneralAppLogin.class, Screens.next(splash()).getClass());
    }

    @Test
    public void aSavedSessionOpensHome() {
        signIn("alex@studio.example", "secret1");
        assertEquals(HomeActivity.class, Screens.next(splash()).getClass());
    }

    @Test
    public void aSavedLocationWithoutAContactOpensTheFamilyMemberPicker() {
        signIn("family@studio.example", "secret2");
        AppConfig.getInstance().getAppUserEntity().setContactID("");
        AppConfig.getInstance().saveUserEntity();
        SplashActivity splash = splash();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(splash.getFragmentManager().findFragmentByTag(""));
        assertEquals(Arrays.asList("Sam Doe", "Kim Doe"), Arrays.asList(shadowOf(picker).getItems()));
    }
}
