package com.solridor.studentapp.shop;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/**
 * Finds a list's row by a text it shows, scrolling the list as a user would, and opens drawer
 * entries.
 */
final class Rows {

    static View row(RecyclerView list, String text) {
        View[] row = {null};
        assertTrue("no row " + text, Screens.waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return (row[0] = list.findContainingItemView(found.get(0))) != null;
            }
            list.scrollBy(list.getWidth() / 2, list.getHeight() / 2);
            return false;
        }));
        return row[0];
    }

    static View openDrawer(HomeActivity home, String entry) {
        row(home.findViewById(R.id.drawerList), entry).performClick();
        Fragment[] shown = {null};
        assertTrue(Screens.waitFor(() -> (shown[0] = home.getSupportFragmentManager().findFragmentById(R.id.container)) != null
                && shown[0].getView() != null && !shown[0].getClass().getSimpleName().startsWith("Dashboard")));
        return shown[0].getView();
    }
}
