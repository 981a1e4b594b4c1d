/*
 * Drives a two-step login screen. The first press of the next button asks the controller for a
 * contact ID matching the entered email, and the answer comes back through onContactIDReceived.
 * That callback either reveals the password fields with a fade-in and hides sign-up, or shows an
 * unknown-email dialog. Once contactID is positive, the same button submits email and password
 * instead. contactID and allowRegister are shared between the click handlers and that callback, so
 * the callback must run before the button switches modes.
 */
package com.solridor.studentapp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.GeneralAppLogin;
import com.solridor.studentapp.activity.RegistrationActivity;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.CustomInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.utils.Misc;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

public class GeneralAppLoginView extends BaseView {
    ImageView appLogo;
    TextView signup;
    Button next;
    CustomInput emailAddress;
    CustomInput password;
    TextView termAndCondition;
    TextView forgetPassword;
    TextView info;
    Integer locationID;
    /**
     * Starts at -1 so the first press of next takes the lookup branch; any value of zero or below
     * keeps the button in lookup mode.
     */
    Integer contactID = -1;
    /**
     * Starts true so sign-up opens registration before any lookup; afterwards it holds whatever
     * the latest lookup returned.
     */
    boolean allowRegister = true;

    public GeneralAppLoginView(Controller controller) {
        super(controller);
    }

    @Override
    protected void onCreate() {
        // Fixed location ID passed with every controller call and with the registration intent.
        locationID = Integer.parseInt("1174");
        initView();
    }

    @Override
    protected void setActionListeners() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email lookup and login share one button; contactID, set only by
                // onContactIDReceived, decides which controller method runs.
                if (contactID <= 0) {
                    ((GeneralAppLogin) controller).getContactID(emailAddress.getEditText().getEditableText().toString(), locationID);
                } else {
                    ((GeneralAppLogin) controller).LoginUser(emailAddress.getEditText().getEditableText().toString(),
                            password.getEditText().getEditableText().toString(), locationID);
                }
            }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GeneralAppLogin) controller).sendPassword(emailAddress.getEditText()
                        .getEditableText().toString(), locationID);
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reflects the most recent lookup result, or the initial true if no lookup has
                // completed yet.
                if (allowRegister) {
                    openRegistrationActivity();
                } else {
                    showLongToast("Please ask your instructor to give you access.");
                }
            }
        });
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_general_app_login_view;
    }

    private void initView() {
        appLogo = findViewById(R.id.appLogo);
        signup = findViewById(R.id.signup);
        next = findViewById(R.id.next);
        emailAddress = findViewById(R.id.email_address);
        password = findViewById(R.id.password);
        termAndCondition = findViewById(R.id.termAndCondition);
        forgetPassword = findViewById(R.id.forget_password);
        info = findViewById(R.id.info);
        // a bundled "app_gif" drawable takes precedence over the static logo
        int resId = getResId("app_gif", R.drawable.class);
        // getResId returns -1 when no app_gif drawable exists, so this test picks the GIF only
        // when the resource is bundled. Otherwise the stored logo is used if non-empty, else the
        // app icon, both scaled to fit 800x800 with a loading placeholder.
        if (resId > 0) {
            //Load from gif
            Glide.with(getBaseActivity()).asGif().load(resId)
                    .listener(new RequestListener<GifDrawable>() {
                        // Returning false from both callbacks lets Glide carry on with its default
                        // handling, so the listener changes nothing about what is shown.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(appLogo);
        } else if (Misc.getAppLogo(getBaseActivity()).isEmpty()) {
            //Load from drawable icon
            Picasso.with(getBaseActivity()).load(R.drawable.app_icon).resize(800, 800).centerInside()
                    .placeholder(R.drawable.icon_loading).error(R.drawable.icon_loading).into(appLogo);
        } else {
            //Load from stored app logo
            Picasso.with(getBaseActivity()).load(Misc.getAppLogo(getBaseActivity())).placeholder(R.drawable.icon_loading)
                    .error(R.drawable.icon_loading).resize(800, 800).centerInside().into(appLogo);
        }
    }

    /**
     * Stores both values first so later clicks on next and signup act on this result even though
     * the dialog or animation is still showing.
     */
    public void onContactIDReceived(Integer contactID, boolean allowRegister) {
        this.contactID = contactID;
        this.allowRegister = allowRegister;
        // A positive ID moves the screen to the password step; zero or negative means the email
        // was not found.
        if (contactID > 0) {
            animateViews();
            signup.setVisibility(View.GONE);
        } else {
            // Sign-up stays reachable after a failed lookup only when registration is allowed for
            // that email.
            if (allowRegister) {
                signup.setVisibility(View.VISIBLE);
            } else {
                signup.setVisibility(View.GONE);
            }
            showIncorrectEmailDialog(getBaseActivity());
        }
    }

    private void showIncorrectEmailDialog(Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage("The email you entered is not in our system, please make sure your email is correct or use an email you have on file with us.");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Reveals the fields hidden until the password step and relabels the button, which matches the
     * login branch now taken in setActionListeners.
     */
    private void animateViews() {
        password.setVisibility(View.VISIBLE);
        forgetPassword.setVisibility(View.VISIBLE);
        info.setVisibility(View.VISIBLE);
        next.setText("Login");

        // One fade-in instance, stretched to 2000 ms, is started on all three views so they appear
        // together.
        Animation animation = AnimationUtils.loadAnimation(getBaseActivity(), android.R.anim.fade_in);
        animation.setDuration(2000);
        password.startAnimation(animation);
        forgetPassword.startAnimation(animation);
        info.startAnimation(animation);
    }

    /**
     * Hands the location ID to registration under the "key_data" extra.
     */
    private void openRegistrationActivity() {
        Intent intent = new Intent(getBaseActivity(), RegistrationActivity.class);
        intent.putExtra("key_data", locationID);
        getBaseActivity().startActivity(intent);
    }

    /**
     * Reads a generated resource ID by reflection from the static int field of that name in the
     * given R class.
     */
    private int getResId(String name, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(name);
            // For a static field the object argument to getInt is ignored, so passing the Field
            // itself works.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
