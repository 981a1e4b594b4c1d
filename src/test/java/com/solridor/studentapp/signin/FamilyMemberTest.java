package com.solridor.studentapp.signin;

import android.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An account with two logins picks a family member, who is saved; Home opens.
 */
public class FamilyMemberTest extends StandInBase {

    @Test
    public void thePickedMemberIsSavedAndHomeOpens() {
        // The push token is stored before the login, so the sign-in can send it; the check at the
        // end expects it as the contact's deviceID.
        PreferenceUtility.putString(RuntimeEnvironment.getApplication(), "PushToken", "token-kim");
        GeneralAppLogin login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        type(login, R.id.email_address, "family@studio.example");
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.password).isShown()));
        type(login, R.id.password, "secret2");
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the picker must be Kim Doe, which makes the pick below select that member.
        assertEquals("Kim Doe", shadowOf(picker).getItems()[1].toString());
        shadowOf(picker).clickOnItem(1);
        assertEquals(HomeActivity.class, Screens.next(login).getClass());

        // AppConfig is initialised before the saved user is read back.
        AppConfig.init(RuntimeEnvironment.getApplication());
        assertEquals("Kim Doe", AppConfig.getInstance().getAppUserEntity().getName());
        assertEquals("5003", AppConfig.getInstance().getAppUserEntity().getContactID());
        // Only the contact with ID 5003 is checked; if no such contact exists, the loop asserts
        // nothing.
        for (JsonElement c : portal.data().getAsJsonArray("contacts")) {
            JsonObject contact = c.getAsJsonObject();
            if (contact.get("contactID").getAsString().equals("5003")) {
                assertEquals("token-kim", contact.get("deviceID").getAsString());
                assertEquals("Android", contact.get("osVersion").getAsString());
            }
        }
    }
}
