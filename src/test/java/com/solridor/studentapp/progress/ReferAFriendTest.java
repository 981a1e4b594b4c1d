/*
 * Checks the drawer's Refer A Friend screen. One test waits for the offer text and link, then
 * fills the friend's name, email and phone, sends them and reads them back from the portal's
 * referrals. The other sends a name alone and expects a refusal toast with no referral stored.
 */
package com.solridor.studentapp.progress;

import android.view.View;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The drawer's Refer A Friend shows the offer and sends a friend's details; empty ones are refused.
 */
public class ReferAFriendTest extends StandInBase {

    @Test
    public void theOfferIsShownAndAFriendIsSentAndStored() {
        HomeActivity home = home();
        View screen = openDrawer(home, "Refer A Friend");
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Bring a friend, get a free month")));
        // containsAll needs both the heading and the referral link among the screen's texts, in
        // any order.
        assertTrue(Screens.texts(screen).containsAll(List.of("Refer a friend", "https://studio.example/refer")));

        type(home, R.id.friendName, "Jo Lee");
        type(home, R.id.friendEmail, "jo@example.com");
        type(home, R.id.friendPhone, "555-0111");
        home.findViewById(R.id.send).performClick();
        assertTrue(Screens.waitFor(() -> "Thank you for your referral".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject referral = portal.data().getAsJsonArray("referrals").get(0).getAsJsonObject();
        // The stored referral also carries the signed-in contact's ID, 5001, ahead of the friend's
        // details.
        assertEquals("5001 Jo Lee jo@example.com 555-0111", referral.get("contactID").getAsString() + " " + referral.get("friendName").getAsString()
                + " " + referral.get("friendEmail").getAsString() + " " + referral.get("friendPhone").getAsString());
    }

    @Test
    public void aFriendWithoutEmailIsRefused() {
        HomeActivity home = home();
        openDrawer(home, "Refer A Friend");
        type(home, R.id.friendName, "Jo Lee");
        home.findViewById(R.id.send).performClick();
        // The refusal toast is read at once without waiting, so it must be raised as soon as send
        // is clicked.
        assertEquals("Please enter your friend's name and email.", ShadowToast.getTextOfLatestToast());
        // An empty referrals array shows that the refused send stored nothing.
        assertEquals(0, portal.data().getAsJsonArray("referrals").size());
    }
}
