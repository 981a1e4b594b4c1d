/*
 * Validates a password change and hands it to ResetPasswordFragment. The button listener reads the
 * three inputs and rejects empty current or new values first, then a repeat that differs. Only
 * after both checks does it call changePassword with the current and new password.
 */
package com.solridor.studentapp.view;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.CustomInput;
import com.solridor.studentapp.fragment.ResetPasswordFragment;

/**
 * Current, new and repeated password; the new one has to be typed the same twice.
 */
public class ResetPasswordFragmentView extends BaseView {

    CustomInput currentPassword, newPassword, repeatPassword;
    Button changePassword;

    public ResetPasswordFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_reset_password_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        currentPassword = findViewById(R.id.currentPassword);
        newPassword = findViewById(R.id.newPassword);
        repeatPassword = findViewById(R.id.repeatPassword);
        changePassword = findViewById(R.id.changePassword);
    }

    @Override
    protected void setActionListeners() {
        // Checks run in order and stop at the first failure, so only one toast shows per tap.
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passwords are read without trimming, so spaces count as characters.
                String current = currentPassword.getEditText().getText().toString();
                String newOne = newPassword.getEditText().getText().toString();
                if (current.isEmpty() || newOne.isEmpty()) {
                    showToast("Please fill in all fields.");
                } else if (!newOne.equals(repeatPassword.getEditText().getText().toString())) {
                    showToast("The new passwords do not match.");
                } else {
                    ((ResetPasswordFragment) controller).changePassword(current, newOne);
                }
            }
        });
    }
}
