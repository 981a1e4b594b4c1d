/*
 * Adds a second address line and a website to the studio's data, opens the contact tab and waits
 * until all details are on screen. Each action is then tapped, and open() reads back the intent it
 * starts, joining action and data into one string. The call button is tapped twice: before the
 * permission is granted it only requests it, and after granting it starts the call.
 */
package com.solridor.studentapp.curriculum;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's contact page shows the studio; map, website, email and call open their apps,
 * the call only once the phone permission is granted.
 */
public class ContactTest extends StandInBase {

    @Test
    public void theContactIsShownAndEachActionOpens() {
        portal.data().getAsJsonObject("studio").addProperty("locationAddress2", "Suite #2");
        portal.data().getAsJsonObject("studio").addProperty("locationWebsite", "studio.example");
        HomeActivity home = home();
        home.findViewById(R.id.tabContact).performClick();
        View screen = home.findViewById(R.id.container);
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).containsAll(List.of("Main Dojo", "100 Dojo Way", "Suite #2",
                "Mountain View, CA 94043", "studio.example", "555-0100", "info@studio.example"))));
        // Clearing drops intents started while the tab loaded, so the next read is the map's.
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.openMap).performClick();
        Intent map = shadowOf(home).getNextStartedActivity();
        // Action and host are joined so one assertion checks both.
        assertEquals(Intent.ACTION_VIEW + " maps.google.co.in", map.getAction() + " " + map.getData().getHost());
        // The q parameter joins the name, both address lines, and the city and state, without the
        // comma and postal code shown on screen.
        assertEquals("Main Dojo, 100 Dojo Way Suite #2, Mountain View CA", map.getData().getQueryParameter("q"));
        assertEquals(Intent.ACTION_VIEW + " http://studio.example", open(home, R.id.openWebsite));
        assertEquals(Intent.ACTION_SENDTO + " mailto:info@studio.example", open(home, R.id.emailUs));

        home.findViewById(R.id.callUS).performClick();
        // Without CALL_PHONE nothing starts, and the only effect is a permission request for it.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(List.of(Manifest.permission.CALL_PHONE), List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals(Intent.ACTION_CALL + " tel:555-0100", open(home, R.id.callUS));
    }

    /**
     * getNextStartedActivity consumes the intent, so each call reads the one started by its own
     * click.
     */
    private static String open(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }
}
