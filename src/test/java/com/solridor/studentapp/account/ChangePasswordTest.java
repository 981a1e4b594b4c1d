/*
 * Drives the change-password screen against the portal. change signs in as the default account,
 * puts ResetPasswordFragment into Home's container, fills the three fields and returns the toast
 * from the change button. One test checks that the portal's stored password changes, and that the
 * login then refuses the old password and accepts the new one. The other checks that a wrong
 * current password leaves the stored password as it was.
 */
package com.solridor.studentapp.account;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.fragment.ResetPasswordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The change-password screen (drawer handler id 10) changes the password the login needs.
 */
public class ChangePasswordTest extends StandInBase {

    private String change(String current, String newOne) {
        HomeActivity home = home();
        // commitNow adds the fragment synchronously, so its input fields exist before type looks
        // them up by id.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ResetPasswordFragment()).commitNow();
        type(home, R.id.currentPassword, current);
        type(home, R.id.newPassword, newOne);
        // The new and repeat fields get the same value, so only the current password decides the
        // outcome.
        type(home, R.id.repeatPassword, newOne);
        return toast(home.findViewById(R.id.changePassword));
    }

    private static String password(JsonObject data) {
        // Reads the first account's password from the portal's live data, which reflects what the
        // change request stored.
        return data.getAsJsonArray("accounts").get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void theNewPasswordWorksAtLoginAndTheOldOneNoLonger() {
        assertEquals("Password changed", change("secret1", "newpass7"));
        assertEquals("newpass7", password(portal.data()));

        GeneralAppLogin login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        type(login, R.id.email_address, "alex@studio.example");
        login.findViewById(R.id.next).performClick();
        // The password field only appears after the email step, so the test waits for it before
        // typing.
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.password).isShown()));
        type(login, R.id.password, "secret1");
        assertEquals("Invalid password", toast(login.findViewById(R.id.next)));

        type(login, R.id.password, "newpass7");
        login.findViewById(R.id.next).performClick();
        // Screens.started reports the activity the login launched; Home there means the new
        // password was accepted.
        assertEquals(HomeActivity.class.getName(), Screens.started(login).getComponent().getClassName());
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        assertEquals("Current password is incorrect", change("wrong", "newpass7"));
        assertEquals("secret1", password(portal.data()));
    }
}
