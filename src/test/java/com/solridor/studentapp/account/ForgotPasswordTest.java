package com.solridor.studentapp.account;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.ForgotPasswordActivity;
import com.solridor.studentapp.components.CustomInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J6: the forgot-password screen asks the stand-in for a reset link.
 */
public class ForgotPasswordTest extends StandInBase {

    private String reset(String email) {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((CustomInput) screen.findViewById(R.id.editEmail)).getEditText().setText(email);
        screen.findViewById(R.id.btnReset).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aKnownEmailIsSentTheLink() {
        assertEquals("Reset link sent", reset("alex@studio.example"));
    }

    @Test
    public void anUnknownEmailShowsTheStandInsMessage() {
        assertEquals("Email address not found", reset("nobody@studio.example"));
    }
}
