/*
 * Collects the sign-up fields and hands them to RegistrationActivity. onCreate finds the four
 * inputs and the button. The button's listener checks that no field is empty, then calls
 * checkEmail with the four values in the order first name, last name, email, password.
 */
package com.solridor.studentapp.view;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.RegistrationActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.CustomInput;

/**
 * Name, email and password of the new account; every field is required.
 */
public class RegistrationActivityView extends BaseView {

    CustomInput firstName, lastName, emailAddress, password;
    Button register;

    public RegistrationActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_registration_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        emailAddress = findViewById(R.id.email_address);
        password = findViewById(R.id.password);
        register = findViewById(R.id.register);
    }

    @Override
    protected void setActionListeners() {
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String first = firstName.getEditText().getText().toString().trim();
                String last = lastName.getEditText().getText().toString().trim();
                String email = emailAddress.getEditText().getText().toString().trim();
                // Only the password is left untrimmed, so leading or trailing spaces are kept and
                // a password of only spaces passes the empty check.
                String pass = password.getEditText().getText().toString();
                // Any one empty field stops the request with a single toast; the controller is
                // reached only when all four hold text.
                if (first.isEmpty() || last.isEmpty() || email.isEmpty() || pass.isEmpty()) {
                    showToast("Please fill in all fields.");
                } else {
                    ((RegistrationActivity) controller).checkEmail(first, last, email, pass);
                }
            }
        });
    }
}
