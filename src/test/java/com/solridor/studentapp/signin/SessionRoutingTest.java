/*
 * Checks where the splash screen goes when its delay ends. The helper splash steps the main looper
 * to just before five seconds, where nothing may have started, then to exactly five. The tests
 * cover no saved session with and without the walkthrough flag, a splash closed early, a saved
 * session, and a saved location with no contact.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After its five seconds the splash routes by the saved session (the family-member picker from the splash: a pick opens Home).
 */
public class SessionRoutingTest extends StandInBase {

    /**
     * 4900 ms plus 100 ms pins the route to the five-second mark: starting at 4900 ms fails the
     * test, and not starting by 5000 ms leaves nothing for Screens.next to find.
     */
    private SplashActivity splash() {
        // AppConfig is initialised before the splash is built, so the splash can read the saved
        // session.
        AppConfig.init(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return splash;
    }

    @Test
    public void noSessionOpensTheWalkthroughOnFirstRunElseTheLogin() {
        // With the flag unset the splash opens the walkthrough. After setIsFirstTime(true), the
        // value WalkThroughTest expects the walkthrough's button to leave, the same splash helper
        // opens the login instead.
        assertEquals(WalkThroughViewPagerActivity.class, Screens.next(splash()).getClass());
        Misc.setIsFirstTime(RuntimeEnvironment.getApplication(), true);
        assertEquals(GeneralAppLogin.class, Screens.next(splash()).getClass());
    }

    @Test
    public void aSplashClosedWithinItsFiveSecondsRoutesNowhere() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before its delay ends, and the looper then runs six seconds,
        // past the five-second mark; nothing may start.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void aSavedSessionOpensHome() {
        signIn("alex@studio.example", "secret1");
        assertEquals(HomeActivity.class, Screens.next(splash()).getClass());
    }

    @Test
    public void aSavedLocationWithoutAContactOpensTheFamilyMemberPicker() {
        signIn("family@studio.example", "secret2");
        // Clearing the contact ID and saving the user leaves a saved session that has no chosen
        // contact.
        AppConfig.getInstance().getAppUserEntity().setContactID("");
        AppConfig.getInstance().saveUserEntity();
        SplashActivity splash = splash();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(splash.getFragmentManager().findFragmentByTag(""));
        // Sam Doe is first, so clicking item 0 picks contact 5002.
        assertEquals(Arrays.asList("Sam Doe", "Kim Doe"), Arrays.asList(shadowOf(picker).getItems()));
        shadowOf(picker).clickOnItem(0);
        assertEquals(HomeActivity.class, Screens.next(splash).getClass());
        assertEquals("5002", AppConfig.getInstance().getAppUserEntity().getContactID());
    }
}
