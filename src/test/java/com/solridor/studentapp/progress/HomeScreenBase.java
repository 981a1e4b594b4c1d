package com.solridor.studentapp.progress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * Signs Alex in, opens Home and, when asked, taps a drawer entry as a user would. The screen is
 * tall enough to show every row of the drawer and of the lists.
 */
@Config(qualifiers = "h2000dp")
public abstract class HomeScreenBase extends StandInBase {

    protected HomeActivity home(String drawerEntry) {
        signIn("alex@studio.example", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        assertTrue(Screens.waitFor(() -> drawer.getAdapter().getItemCount() > 0));
        if (drawerEntry != null) {
            openDrawerEntry(home, drawerEntry);
        }
        return home;
    }

    protected static void openDrawerEntry(HomeActivity home, String entry) {
        tap(home.findViewById(R.id.drawerList), entry);
    }

    /** Taps the list row showing the text and lets the app act on it. */
    protected static void tap(View root, String text) {
        assertTrue(text, Screens.waitFor(() -> row(root, text) != null));
        row(root, text).performClick();
        Screens.waitFor(() -> true);
    }

    /** The list row (a child of a RecyclerView) holding a text view that shows the text, or null. */
    protected static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
