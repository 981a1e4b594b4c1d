package com.solridor.studentapp.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J10: the dashboard's home page shows the stand-in's announcements, or its "not found" text.
 */
public class DashboardTest extends StandInBase {

    /**
     * The view of the dashboard page of that fragment class once it is the shown (resumed) one.
     */
    static View page(HomeActivity home, Class<? extends Fragment> type) {
        Fragment[] page = new Fragment[1];
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        }));
        return page[0].getView();
    }

    @Test
    public void theAnnouncementsFillTheGrid() {
        signIn("alex@studio.example", "secret1");
        View page = page(Robolectric.buildActivity(HomeActivity.class).setup().get(), HomeFragment.class);
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 3));
        String texts = Screens.texts(grid).toString();
        assertTrue(texts.contains("Belt test Saturday") && texts.contains("Summer camp sign-ups open") && texts.contains("Closed on Memorial Day"));
        assertFalse(page.findViewById(R.id.dataNotFound).isShown());
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.classSchedule).isShown()));
    }

    @Test
    public void noAnnouncementsShowTheNotFoundText() {
        portal.data().getAsJsonArray("announcements").asList().clear();
        signIn("alex@studio.example", "secret1");
        View page = page(Robolectric.buildActivity(HomeActivity.class).setup().get(), HomeFragment.class);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.dataNotFound).isShown()));
        assertTrue(Screens.texts(page).contains("No announcements yet."));
    }
}
