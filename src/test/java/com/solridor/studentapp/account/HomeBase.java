package com.solridor.studentapp.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in, opens Home and taps a drawer entry by its title.
 */
public abstract class HomeBase extends StandInBase {

    protected HomeActivity home(String email, String password) {
        signIn(email, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        assertTrue(Screens.waitFor(() -> drawer.getAdapter().getItemCount() > 0));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Home's own start asks for the location permission: that is not what the test waits for
        }
        return home;
    }

    protected static void openDrawer(HomeActivity home, String title) {
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 1080, 5000);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                row.performClick();
                Screens.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }
}
