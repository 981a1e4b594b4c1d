/*
 * Checks that Home builds its side drawer from the portal's menu settings. drawerEntries opens
 * Home, opens the drawer and returns the row texts in order. tap then picks an entry through
 * openDrawer, waits for the matching fragment in the container and checks that the toolbar title
 * is the entry. One test keeps every flag on and expects thirteen entries; the other turns four
 * flags off and blanks facebookURL, leaving nine.
 */
package com.solridor.studentapp.home;

import android.graphics.Color;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.ClassScheduleFragment;
import com.solridor.studentapp.fragment.DashboardFragment;
import com.solridor.studentapp.fragment.RanksFragment;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home builds its drawer from the menu settings; a tapped entry shows its screen and title.
 */
public class HomeDrawerTest extends StandInBase {

    /**
     * Set by drawerEntries, so tap can only run after drawerEntries within a test.
     */
    private HomeActivity home;

    private List<String> drawerEntries() {
        home = home();
        RecyclerView list = home.findViewById(R.id.drawerList);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        assertTrue(Screens.waitFor(() -> list.getChildCount() > 0));
        return Screens.texts(list);
    }

    private void tap(String entry, Class<?> screen) {
        openDrawer(home, entry);
        assertTrue(Screens.waitFor(() -> screen.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container))));
        // The toolbar title must equal the drawer label itself, e.g. "Ranks" for RanksFragment.
        assertEquals(entry, home.getToolbar().getText().toString());
    }

    @Test
    public void everyFlagOnGivesEveryEntry() {
        // With bookings allowed, the schedule entry is labelled "My Class Schedule". The other
        // test expects "Class Schedule" once allowBookings is off.
        assertEquals(Arrays.asList("Dashboard", "Start A Membership", "Family Member Selection", "My Class Schedule",
                "Refer A Friend", "Rate Us", "Facebook", "Website", "Payments History", "Ranks", "Attendance",
                "Privacy Policy", "Settings"), drawerEntries());
        assertEquals(Color.rgb(33, 150, 243), Misc.getAppColor(home));
        assertTrue(AppConfig.getInstance().getAllowBookings());
        tap("Ranks", RanksFragment.class);
        // Sets the last fetched location to the signed-in user's own location before going back to
        // the Dashboard. After that, the check-in button is expected to be on screen.
        AppConfig.getInstance().setLastLocationFetched(AppConfig.getInstance().getAppUserEntity().getLocation());
        openDrawer(home, "Dashboard");
        assertTrue(Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment));
        assertTrue(home.findViewById(R.id.checkIn).isShown());
    }

    @Test
    public void flagsOffLeaveTheirEntriesOut() {
        JsonObject menu = portal.data().getAsJsonObject("menu");
        for (String flag : new String[] {"showRateUs", "showPaymentHistory", "showRankHistory", "allowBookings"}) {
            // The flags are written as the string "false", not as JSON booleans. Three flags drop
            // Rate Us, Payments History and Ranks, while allowBookings relabels the schedule
            // entry.
            menu.addProperty(flag, "false");
        }
        // An empty facebookURL removes that entry, even though no flag names it.
        menu.addProperty("facebookURL", "");
        assertEquals(Arrays.asList("Dashboard", "Start A Membership", "Family Member Selection", "Class Schedule",
                "Refer A Friend", "Website", "Attendance", "Privacy Policy", "Settings"), drawerEntries());
        assertFalse(AppConfig.getInstance().getAllowBookings());
        tap("Class Schedule", ClassScheduleFragment.class);
    }
}
