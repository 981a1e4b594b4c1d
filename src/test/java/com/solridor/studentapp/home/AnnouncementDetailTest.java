/*
 * Checks that tapping the second announcement in the Home dashboard's grid starts
 * AnnouncementsDetailActivity for it, with the announcement's key in the intent. The detail screen
 * must then show its heading, title, date and body in that order.
 */
package com.solridor.studentapp.home;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.AnnouncementsDetailActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.fragment.HomeFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An announcement tapped in the grid opens its detail from the stand-in.
 */
public class AnnouncementDetailTest extends StandInBase {

    @Test
    public void aTappedAnnouncementShowsItsDetail() {
        HomeActivity home = home();
        RecyclerView grid = dashboardPage(home, HomeFragment.class).findViewById(R.id.recyclerView);
        // The grid fills after the page is created, so the row at adapter position 1 has a view
        // holder only once all three rows are laid out.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 3));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity detail = Screens.next(home);
        assertEquals(AnnouncementsDetailActivity.class, detail.getClass());
        assertEquals("12", detail.getIntent().getStringExtra("key_data"));
        // The detail's texts arrive after the activity starts. Waiting for the date first keeps
        // the exact list comparison below from running against a half-filled screen.
        assertTrue(Screens.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("05/01/2024")));
        assertEquals(Arrays.asList("Announcement", "Summer camp sign-ups open", "05/01/2024", "Book your week of summer camp now."),
                Screens.texts(detail.getWindow().getDecorView()));
    }
}
