/*
 * Exercises registration against the portal. register fills the form's four fields, always with
 * Lee as the last name, and returns the register button's toast. The first test starts at the
 * login, where an email with no account brings a dialog and then the sign-up link. After
 * registering, it checks that the portal holds the new account and that the login signs it in as
 * Jo Lee. The second test opens the registration screen directly and checks that a registered
 * email and an empty first name are both refused.
 */
package com.solridor.studentapp.account;

import android.app.Activity;
import android.content.Intent;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.activity.RegistrationActivity;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The login's sign-up link registers a new account with the stand-in, which then signs in.
 */
public class RegistrationTest extends StandInBase {

    private static String register(Activity screen, String first, String email, String password) {
        type(screen, R.id.firstName, first);
        type(screen, R.id.lastName, "Lee");
        type(screen, R.id.email_address, email);
        type(screen, R.id.password, password);
        return toast(screen.findViewById(R.id.register));
    }

    @Test
    public void theSignUpLinkRegistersAndTheNewAccountSignsIn() {
        GeneralAppLogin login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        type(login, R.id.email_address, "jo@studio.example");
        login.findViewById(R.id.next).performClick();
        // An email with no account brings a dialog; dismissing it leaves the sign-up link showing.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(login.findViewById(R.id.signup).isShown());

        login.findViewById(R.id.signup).performClick();
        // Screens.next returns the activity the login started, which should be the registration
        // screen.
        Activity screen = Screens.next(login);
        assertTrue(screen instanceof RegistrationActivity);
        assertEquals("Registration complete", register(screen, "Jo", "jo@studio.example", "pass9"));
        // A successful registration finishes the screen and returns to the login.
        assertTrue(screen.isFinishing());
        assertTrue(portal.data().getAsJsonArray("accounts").toString().contains("jo@studio.example"));

        // The email typed before registering is still in the login's field, so tapping next now
        // finds the new account and moves to the password step.
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.password).isShown()));
        type(login, R.id.password, "pass9");
        login.findViewById(R.id.next).performClick();
        assertEquals(HomeActivity.class.getName(), Screens.started(login).getComponent().getClassName());
        // The saved name joins the first and last names, so Jo and Lee give Jo Lee.
        assertEquals("Jo Lee", AppConfig.getInstance().getAppUserEntity().getName());
    }

    @Test
    public void aTakenEmailOrAnEmptyFieldIsRefused() {
        // Started directly, the screen gets its key_data extra from this intent rather than from
        // the login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class).putExtra("key_data", 1174);
        Activity screen = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        assertEquals("Email already registered", register(screen, "Al", "alex@studio.example", "pass9"));
        assertEquals("Please fill in all fields.", register(screen, "", "al@studio.example", "pass9"));
        // After both refusals, the accounts array still has only the two accounts the portal
        // starts with.
        assertEquals(2, portal.data().getAsJsonArray("accounts").size());
    }
}
