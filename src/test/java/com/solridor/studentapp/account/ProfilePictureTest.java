/*
 * Checks that a picture picked in Settings reaches the portal and stays. The test taps change
 * picture and answers the content pick with a 4 by 4 red PNG served from a registered content URI.
 * It then waits for both the portal's contact picture path and the saved user image to update.
 * shown reopens Settings and samples the loaded picture's top-left pixel, so red there after the
 * upload, and again after a fresh sign-in, shows that both sessions display it.
 */
package com.solridor.studentapp.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings sends the picked picture, which the stand-in makes the contact's picture; reopened
 * Settings and the next sign-in show it.
 */
public class ProfilePictureTest extends StandInBase {

    /** Opens Settings; the colour of the picture it shows, once it shows one. */
    private static int shown(HomeActivity home) {
        ImageView image = openDrawer(home, "Settings").findViewById(R.id.userImage);
        // Picasso hands its loads over after a delay on the clock, which only idleFor moves here.
        assertTrue(Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() instanceof BitmapDrawable;
        }));
        // Only pixel (0, 0) is read; the test bitmap is a single colour, so any pixel would give
        // the same answer.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void thePickedPictureIsSentAndStays() {
        HomeActivity home = home();
        openDrawer(home, "Settings");
        home.findViewById(R.id.changePicture).performClick();
        // The pick is started for a result, so the test reads that intent back in order to answer
        // it with receiveResult.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A solid colour keeps the later pixel check independent of any scaling the image loader
        // applies.
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.example.gallery/images/7");
        // Registering the stream makes the content resolver return these PNG bytes for the URI, as
        // a gallery app would.
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        JsonObject alex = portal.data().getAsJsonArray("contacts").get(0).getAsJsonObject();
        // Both checks poll because the upload and the saving of the user image finish
        // asynchronously after the result is delivered.
        assertTrue(Screens.waitFor(() -> alex.get("picture").getAsString().startsWith("/media/profile-5001-")));
        assertTrue(Screens.waitFor(() -> AppConfig.getInstance().getAppUserEntity().getUserImage().startsWith("iVBOR")));
        assertEquals(Color.RED, shown(home));

        // home() signs in again, so this checks that the picture comes back through a new session
        // and not only from the earlier screen.
        assertEquals(Color.RED, shown(home()));
        // The expected URL is the API URL with its /api.ashx/ segment replaced by the portal's
        // stored picture path, so both share the same host.
        assertEquals(portal.getApiUrl().replace("/api.ashx/", alex.get("picture").getAsString()), AppConfig.getInstance().getAppUserEntity().getPicture());
    }
}
