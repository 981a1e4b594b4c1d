/*
 * Checks the walkthrough. The flag read by Misc.getIsFirstTime is false before the button and true
 * after it, the pages include announcements text, and the button opens the login and finishes the
 * walkthrough.
 */
package com.solridor.studentapp.signin;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.WalkThroughViewPagerActivity;
import com.solridor.studentapp.utils.Misc;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The walkthrough's button opens the login and marks the walkthrough as seen.
 */
public class WalkThroughTest extends StandInBase {

    @Test
    public void theButtonOpensTheLoginAndSetsTheFlag() {
        WalkThroughViewPagerActivity walk = Robolectric.buildActivity(WalkThroughViewPagerActivity.class).setup().get();
        // The flag starts false, so the true value read at the end can only come from the button.
        assertFalse(Misc.getIsFirstTime(walk));
        assertTrue(Screens.texts(walk.getWindow().getDecorView()).toString().contains("announcements"));

        walk.findViewById(R.id.login).performClick();
        assertEquals(GeneralAppLogin.class, Screens.next(walk).getClass());
        // The walkthrough finishes itself, so it is not left behind the login.
        assertTrue(walk.isFinishing());
        assertTrue(Misc.getIsFirstTime(walk));
    }
}
