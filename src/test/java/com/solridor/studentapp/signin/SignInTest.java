/*
 * Checks the two-step login. An email look-up shows the password field; a correct password opens
 * Home and saves the user without storing the password. It also covers an unknown email's dialog
 * and sign-up link, and a wrong password's toast with no screen started.
 */
package com.solridor.studentapp.signin;

import com.google.gson.JsonElement;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign in with the email look-up, then the password, then Home.
 */
public class SignInTest extends StandInBase {

    /**
     * Set by passwordStep, or by the test itself, before any use.
     */
    private GeneralAppLogin login;

    /**
     * Builds a fresh login screen and stops once the known email has brought up the password
     * field.
     */
    private void passwordStep(String email) {
        login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        type(login, R.id.email_address, email);
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.password).isShown()));
    }

    @Test
    public void aKnownEmailShowsThePasswordStepThenHome() {
        passwordStep("alex@studio.example");
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.next).performClick();
        assertEquals(HomeActivity.class, Screens.next(login).getClass());
        assertEquals("5001", AppConfig.getInstance().getAppUserEntity().getContactID());
        assertEquals("Alex Doe", AppConfig.getInstance().getAppUserEntity().getName());
        // No saved preference in app_preferences may hold the password as its value.
        assertFalse(login.getSharedPreferences("app_preferences", 0).getAll().containsValue("secret1"));
        // Only contact 5001, the signed-in user, must have its osVersion set to "Android".
        for (JsonElement c : portal.data().getAsJsonArray("contacts")) {
            if (c.getAsJsonObject().get("contactID").getAsString().equals("5001")) {
                assertEquals("Android", c.getAsJsonObject().get("osVersion").getAsString());
            }
        }
    }

    @Test
    public void anUnknownEmailShowsItsDialog() {
        login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        type(login, R.id.email_address, "nobody@studio.example");
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // The dialog's message must mention that the email is not in the system.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not in our system"));
        // An unknown email must also leave the sign-up link shown.
        assertTrue(login.findViewById(R.id.signup).isShown());
    }

    @Test
    public void aWrongPasswordShowsTheStandInsMessage() {
        passwordStep("alex@studio.example");
        type(login, R.id.password, "wrong");
        assertEquals("Invalid password", toast(login.findViewById(R.id.next)));
        // A wrong password must start no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
