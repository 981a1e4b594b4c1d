package com.solridor.studentapp.signin;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The login screen's link has the stand-in email the password.
 */
public class EmailMyPasswordTest extends StandInBase {

    @Test
    public void theLinkShowsTheStandInsMessage() {
        GeneralAppLogin login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        // The link is shown only once a known email has passed the look-up, which is why the test
        // waits for it.
        type(login, R.id.email_address, "alex@studio.example");
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.forget_password).isShown()));

        assertEquals("Your password has been emailed.", toast(login.findViewById(R.id.forget_password)));
    }
}
