/*
 * Checks the dashboard's Home page in both of its states. With the portal's three announcements,
 * the grid lists them and the "not found" text stays hidden. With the announcements array emptied,
 * that text is shown instead.
 */
package com.solridor.studentapp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.fragment.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dashboard's home page shows the stand-in's announcements, or its "not found" text.
 */
public class DashboardTest extends StandInBase {

    @Test
    public void theAnnouncementsFillTheGrid() {
        View page = dashboardPage(home(), HomeFragment.class);
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 3));
        String texts = Screens.texts(grid).toString();
        assertTrue(texts.contains("Belt test Saturday") && texts.contains("Summer camp sign-ups open") && texts.contains("Closed on Memorial Day"));
        // isShown needs the view and every ancestor to be visible, so this fails if the
        // empty-state text is visible anywhere on the page.
        assertFalse(page.findViewById(R.id.dataNotFound).isShown());
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.classSchedule).isShown()));
    }

    @Test
    public void noAnnouncementsShowTheNotFoundText() {
        // Gson's asList returns a view backed by the array, so clearing it empties the portal's
        // announcements before the page requests them.
        portal.data().getAsJsonArray("announcements").asList().clear();
        View page = dashboardPage(home(), HomeFragment.class);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.dataNotFound).isShown()));
        assertTrue(Screens.texts(page).contains("No announcements yet."));
    }
}
