/*
 * Collects an email address, optionally prefilled from the intent, and requests a password reset
 * through ForgotPasswordActivity.forgotPassword. The field is checked against Android's email
 * pattern when it loses focus and again when the button is tapped. Only an address that passes
 * leads to the request.
 */
package com.solridor.studentapp.view;

import android.util.Patterns;
import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.ForgotPasswordActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.CustomInput;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivityView extends BaseView {

    Button resetPasswordButton;
    CustomInput emailAddressEditText;
    ImageView appLogo;

    public ForgotPasswordActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_forgot_password_activity;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    public void initView() {
        appLogo = (ImageView) findViewById(R.id.appLogo);
        resetPasswordButton = (Button) findViewById(R.id.btnReset);
        emailAddressEditText = (CustomInput) findViewById(R.id.editEmail);
        // When present, key_data carries text to prefill the email field.
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            emailAddressEditText.getEditText().setText(getBaseActivity().getIntent().getStringExtra("key_data"));
        }
    }

    @Override
    protected void setActionListeners() {
        emailAddressEditText.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only on focus loss: the trimmed text is matched, and the field's error
                // state is set or cleared to fit.
                if (!hasFocus) {
                    String userNameOrEmail = emailAddressEditText.getEditText().getText().toString().trim();
                    if (!Patterns.EMAIL_ADDRESS.matcher(userNameOrEmail).matches()) {
                        emailAddressEditText.setError(true);
                        emailAddressEditText.getEditText().setError("Email address not correct .", null);
                    } else if (Patterns.EMAIL_ADDRESS.matcher(userNameOrEmail).matches()) {
                        emailAddressEditText.setError(false);
                    }
                }
            }
        });

        resetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    // The request is a query map holding the action name, the field's text and the
                    // access key.
                    Map<String, String> queryMap = new HashMap<>();
                    queryMap.put("action", "forgot");
                    queryMap.put("emailAddress", emailAddressEditText.getEditText().getText().toString().trim());
                    queryMap.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
                    ((ForgotPasswordActivity) controller).forgotPassword(queryMap);
                }
            }
        });
    }
    /**
     * Returns true only when the trimmed text matches Patterns.EMAIL_ADDRESS. On failure it also
     * marks the field and shows the inline message, so a button tap gives the same feedback as
     * leaving the field.
     */
    private boolean validateFields() {
        boolean valid = false;
        String userNameOrEmail = emailAddressEditText.getEditText().getText().toString().trim();

        if (!Patterns.EMAIL_ADDRESS.matcher(userNameOrEmail).matches()) {
            emailAddressEditText.setError(true);
            emailAddressEditText.getEditText().setError("Email address not correct .", null);
        } else {
            emailAddressEditText.setError(false);
            valid = true;
        }
        return valid;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

}
