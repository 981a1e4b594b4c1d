/*
 * Checks that the three studio spinners cascade. items reads a spinner adapter's entries as text,
 * and shows polls until they equal an expected list. The test changes the state and then the
 * country, expecting the lists that depend on them to reload, and finally confirms to reach the
 * login.
 */
package com.solridor.studentapp.account;

import android.app.Activity;
import android.widget.Spinner;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.SelectStudiosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The studio choices follow the chosen country and state; confirming opens the login.
 */
public class SelectStudioTest extends StandInBase {

    private static List<String> items(Activity screen, int id) {
        Spinner spinner = screen.findViewById(id);
        List<String> items = new ArrayList<>();
        // A spinner with no adapter yet yields an empty list, so polling keeps waiting instead of
        // failing on null.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i).toString());
        }
        return items;
    }

    private static boolean shows(Activity screen, int id, String... items) {
        // Order matters here, since List.equals compares the lists element by element.
        return Screens.waitFor(() -> items(screen, id).equals(Arrays.asList(items)));
    }

    @Test
    public void theListsFollowTheChoices() {
        SelectStudiosActivity screen = Robolectric.buildActivity(SelectStudiosActivity.class).setup().get();
        assertTrue(shows(screen, R.id.countrySpinner, "United States", "Canada"));
        assertTrue(shows(screen, R.id.stateSpinner, "California", "Illinois"));
        assertTrue(shows(screen, R.id.locationSpinner, "Main Dojo", "Bay Dojo"));

        ((Spinner) screen.findViewById(R.id.stateSpinner)).setSelection(1);
        // Selecting index 1 of the state list, Illinois, should leave Springfield Dojo as the only
        // location.
        assertTrue(shows(screen, R.id.locationSpinner, "Springfield Dojo"));

        ((Spinner) screen.findViewById(R.id.countrySpinner)).setSelection(1);
        // Selecting Canada, at index 1, reloads the states to Ontario alone, and that in turn
        // reloads the locations.
        assertTrue(shows(screen, R.id.stateSpinner, "Ontario"));
        assertTrue(shows(screen, R.id.locationSpinner, "Toronto Dojo"));

        screen.findViewById(R.id.confirm).performClick();
        assertTrue(Screens.next(screen) instanceof GeneralAppLogin);
    }
}
