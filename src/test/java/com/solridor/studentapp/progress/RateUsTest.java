/*
 * Checks the drawer's Rate Us screen. It shows the studio's heading and text, and sends a
 * four-star rating with a comment that the portal stores. Its three review buttons each start a
 * view of the matching link.
 */
package com.solridor.studentapp.progress;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's Rate Us shows the studio's text, sends a rating, and opens the review links Home stored.
 */
public class RateUsTest extends StandInBase {

    @Test
    public void aRatingIsSentAndStoredAndTheLinksOpen() {
        HomeActivity home = home();
        View screen = openDrawer(home, "Rate Us");
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Enjoying Main Dojo?")));
        assertTrue(Screens.texts(screen).contains("Tell us how we are doing."));

        ((RatingBar) home.findViewById(R.id.ratingBar)).setRating(4);
        type(home, R.id.comment, "Great teachers");
        home.findViewById(R.id.send).performClick();
        // The toast appears only after the rating has been sent, so it is awaited rather than read
        // at once.
        assertTrue(Screens.waitFor(() -> "Thank you for your rating".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject rating = portal.data().getAsJsonArray("ratings").get(0).getAsJsonObject();
        // Joining the stored rating and comment checks both in one assertion, e.g. 4 and "Great
        // teachers" give "4 Great teachers".
        assertEquals("4 Great teachers", rating.get("rating").getAsInt() + " " + rating.get("comment").getAsString());

        String[] links = {"https://facebook.example/maindojo/reviews", "https://google.example/maindojo", "https://yelp.example/maindojo"};
        int[] buttons = {R.id.facebook, R.id.google, R.id.yelp};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity hands out started intents in order, so each click must be
            // followed by its own read.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + links[i], intent.getAction() + " " + intent.getDataString());
        }
    }
}
