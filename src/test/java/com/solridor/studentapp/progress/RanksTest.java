package com.solridor.studentapp.progress;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * J25: the drawer's Ranks lists the ranks the stand-in holds for the user.
 */
public class RanksTest extends HomeScreenBase {

    @Test
    public void theRanksAreListed() {
        HomeActivity home = home("Ranks");
        assertTrue(Screens.waitFor(() -> Screens.texts(home.findViewById(R.id.container)).contains("Yellow Belt")));
        List<String> texts = Screens.texts(home.findViewById(R.id.container));
        assertTrue(texts.toString(), texts.contains("Karate - White Belt") && texts.contains("Karate - Yellow Belt"));
    }
}
