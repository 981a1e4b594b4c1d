/*
 * Checks the Messages tab of Home. openMessages runs before each test: it taps the tab, gets the
 * MessagesFragment page and waits for three adapter rows with at least one laid out. The fields it
 * sets are shared by both tests. One test reads the day heading, sends a message and finds it both
 * as the fourth row and in the portal's messages array. The other opens an image in MediaViewer,
 * saves it through DownloadManager, recreates Home and saves again from the restored viewer.
 */
package com.solridor.studentapp.home;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.EditText;
import com.solridor.studentapp.fragment.MediaViewer;
import com.solridor.studentapp.fragment.MessagesFragment;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages page lists the stand-in's messages under their day, sends one, and opens an
 * image full screen, whose Save downloads it.
 */
public class MessagesTest extends StandInBase {

    private HomeActivity home;
    private View page;
    private RecyclerView list;

    @Before
    public void openMessages() {
        home = home();
        home.findViewById(R.id.tabMessages).performClick();
        page = dashboardPage(home, MessagesFragment.class);
        list = page.findViewById(R.id.recyclerView);
        // Waiting for both the count and a laid-out child ensures position 0 has a view holder
        // when the tests read it.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0));
    }

    @Test
    public void aSentMessageIsListed() {
        View day = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.conversation_date);
        assertTrue(day.isShown());
        // The first row carries the day heading, written as month name, day and year.
        assertEquals("May 7, 2024", ((TextView) day).getText().toString());
        ((EditText) page.findViewById(R.id.message)).setText("Can I bring a friend?");
        page.findViewById(R.id.send).performClick();
        // The sent message is appended as the fourth row, at position 3. Its holder may be null
        // until the list lays it out, hence the second condition.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null));
        assertTrue(Screens.texts(list.findViewHolderForAdapterPosition(3).itemView).contains("Can I bring a friend?"));
        // Sending clears the input box.
        assertEquals("", ((EditText) page.findViewById(R.id.message)).getText().toString());
        // The new message is the entry at index 4 of the portal's messages array, recorded under
        // the signed-in contact's ID 5001.
        JsonElement sent = portal.data().getAsJsonArray("messages").get(4);
        assertEquals("5001", sent.getAsJsonObject().get("contactID").getAsString());
        assertEquals("Can I bring a friend?", sent.getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void anImageRowOpensTheViewer() {
        // Row 1 is an image message; tapping its image view, not the whole row, opens the viewer.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        assertTrue(Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_fullscreen) instanceof MediaViewer));
        MediaViewer viewer = (MediaViewer) home.getSupportFragmentManager().findFragmentById(R.id.container_fullscreen);
        // The image path is the API URL with its "/api.ashx/" segment replaced. For example, an
        // API URL ending in ".../api.ashx/" yields ".../media/dojo.png".
        assertEquals(portal.getApiUrl().replace("/api.ashx/", "/media/dojo.png"), viewer.getImagePath());
        ImageView image = viewer.requireView().findViewById(R.id.viewer);
        // The drawable becomes a BitmapDrawable only once the image has loaded.
        assertTrue(Screens.waitFor(() -> image.getDrawable() instanceof BitmapDrawable));

        // Both storage permissions are granted so that the Save click goes on to queue a download
        // request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        viewer.requireView().findViewById(R.id.save).performClick();
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // One click must queue exactly one request, for the viewer's image path.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(viewer.getImagePath(), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Play services, absent here, may have left its error dialog, which cannot be restored.
        Fragment error = home.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog");
        if (error != null) home.getSupportFragmentManager().beginTransaction().remove(error).commitNow();
        // Recreating Home checks that the full-screen viewer comes back in container_fullscreen
        // and that its Save still works. The same DownloadManager then holds a second request with
        // the same URI.
        homeController.recreate();
        MediaViewer restored = (MediaViewer) homeController.get().getSupportFragmentManager().findFragmentById(R.id.container_fullscreen);
        restored.requireView().findViewById(R.id.save).performClick();
        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertEquals(viewer.getImagePath(), shadowOf(shadowOf(downloads).getRequest(1)).getUri().toString());
    }
}
