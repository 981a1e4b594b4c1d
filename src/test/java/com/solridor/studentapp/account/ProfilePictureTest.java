package com.solridor.studentapp.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: Settings sends the picked picture, which the stand-in stores on the contact.
 */
public class ProfilePictureTest extends StandInBase {

    @Test
    public void thePickedPictureIsSentAndStored() {
        HomeActivity home = home();
        openDrawer(home, "Settings");
        home.findViewById(R.id.changePicture).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        JsonObject alex = portal.data().getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertTrue(Screens.waitFor(() -> alex.has("profilePicture") && !alex.get("profilePicture").getAsString().isEmpty()));
        assertTrue(alex.get("profilePicture").getAsString().startsWith("iVBOR"));
        assertTrue(Screens.waitFor(() -> alex.get("profilePicture").getAsString().equals(AppConfig.getInstance().getAppUserEntity().getUserImage())));
    }
}
