package com.solridor.studentapp.account;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.CustomInput;
import com.solridor.studentapp.fragment.ResetPasswordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: the change-password screen (drawer handler id 10) changes the password the login needs.
 */
public class ChangePasswordTest extends HomeBase {

    private static void type(Activity activity, int id, String text) {
        ((CustomInput) activity.findViewById(id)).getEditText().setText(text);
    }

    private static String toastAfter(Activity activity, int button) {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    private String change(String current, String newOne) {
        HomeActivity home = home("alex@studio.example", "secret1");
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ResetPasswordFragment()).commitNow();
        type(home, R.id.currentPassword, current);
        type(home, R.id.newPassword, newOne);
        type(home, R.id.repeatPassword, newOne);
        return toastAfter(home, R.id.changePassword);
    }

    private static String password(JsonObject data) {
        return data.getAsJsonArray("accounts").get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void theNewPasswordWorksAtLoginAndTheOldOneNoLonger() {
        assertEquals("Password changed", change("secret1", "newpass7"));
        assertEquals("newpass7", password(portal.data()));

        GeneralAppLogin login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        type(login, R.id.email_address, "alex@studio.example");
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.password).isShown()));
        type(login, R.id.password, "secret1");
        assertEquals("Invalid password", toastAfter(login, R.id.next));

        type(login, R.id.password, "newpass7");
        login.findViewById(R.id.next).performClick();
        Intent[] home = new Intent[1];
        assertTrue(Screens.waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        assertEquals("Current password is incorrect", change("wrong", "newpass7"));
        assertEquals("secret1", password(portal.data()));
    }
}
