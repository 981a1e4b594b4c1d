/*
 * Checks that the drawer's Ranks entry opens a screen listing both the White Belt and Yellow Belt
 * karate ranks held in the portal data.
 */
package com.solridor.studentapp.progress;

import android.view.View;

import com.solridor.start.Screens;
import com.solridor.studentapp.StandInBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The drawer's Ranks lists the ranks the stand-in holds for the user.
 */
public class RanksTest extends StandInBase {

    @Test
    public void theRanksAreListed() {
        View screen = openDrawer(home(), "Ranks");
        // Waits for a rank name to appear, since the list fills after the screen opens.
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("Yellow Belt")));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Karate - White Belt") && texts.contains("Karate - Yellow Belt"));
    }
}
