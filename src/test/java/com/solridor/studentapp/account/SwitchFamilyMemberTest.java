/*
 * Signs in with a family account, checks the header name, then opens the family-member screen from
 * the drawer. It picks the spinner's second entry and taps select, which finishes this home
 * screen, and the next home screen shows the chosen member. It then checks the portal's contacts
 * entry and the app user that AppConfig reports after a fresh init.
 */
package com.solridor.studentapp.account;

import android.widget.Spinner;
import android.widget.TextView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The drawer's family-member screen makes the chosen member the user.
 */
public class SwitchFamilyMemberTest extends StandInBase {

    @Test
    public void theChosenMemberBecomesTheUser() {
        HomeActivity home = home("family@studio.example", "secret2");
        TextView header = home.findViewById(R.id.textView);
        assertEquals("Sam Doe", header.getText().toString());
        openDrawer(home, "Family Member Selection");

        Spinner members = home.findViewById(R.id.familySpinner);
        assertEquals("Kim Doe", members.getAdapter().getItem(1));
        members.setSelection(1);
        Screens.waitFor(() -> true);
        home.findViewById(R.id.select).performClick();
        // The select tap finishes this activity, yet its header is still read below and already
        // shows the chosen member's name.
        assertTrue(Screens.waitFor(() -> home.isFinishing()));

        assertEquals("Kim Doe", header.getText().toString());
        HomeActivity next = (HomeActivity) Screens.next(home);
        assertEquals("Kim Doe", ((TextView) next.findViewById(R.id.textView)).getText().toString());
        assertEquals("Android", portal.data().getAsJsonArray("contacts").get(2).getAsJsonObject().get("osVersion").getAsString());
        // AppConfig is initialised again from the application before the reads, so the contact ID
        // and name are checked after a fresh init.
        AppConfig.init(RuntimeEnvironment.getApplication());
        assertEquals("5003", AppConfig.getInstance().getAppUserEntity().getContactID());
        assertEquals("Kim Doe", AppConfig.getInstance().getAppUserEntity().getName());
    }
}
