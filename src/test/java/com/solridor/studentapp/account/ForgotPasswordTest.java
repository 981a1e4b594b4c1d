/*
 * Opens the forgot-password screen, types an email and returns the toast brought by the reset
 * button. One test expects the success message for the default account's email; the other expects
 * the portal's not-found message for an email that no account uses.
 */
package com.solridor.studentapp.account;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.ForgotPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * The forgot-password screen asks the stand-in for a reset link.
 */
public class ForgotPasswordTest extends StandInBase {

    private String reset(String email) {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(screen, R.id.editEmail, email);
        return toast(screen.findViewById(R.id.btnReset));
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
