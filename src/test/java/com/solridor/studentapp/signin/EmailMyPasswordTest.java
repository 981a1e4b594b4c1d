package com.solridor.studentapp.signin;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.components.CustomInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J5: the login screen's link has the stand-in email the password.
 */
public class EmailMyPasswordTest extends StandInBase {

    @Test
    public void theLinkShowsTheStandInsMessage() {
        GeneralAppLogin login = Robolectric.buildActivity(GeneralAppLogin.class).setup().get();
        ((CustomInput) login.findViewById(R.id.email_address)).getEditText().setText("alex@studio.example");
        login.findViewById(R.id.next).performClick();
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.forget_password).isShown()));

        login.findViewById(R.id.forget_password).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Your password has been emailed.", ShadowToast.getTextOfLatestToast());
    }
}
