/*
 * Shows a check-in button only while the device is within 300 of the user's saved location, then
 * lists rosters and shows the check-in outcome. Location updates start in onCreate, and each
 * result goes through hideView, which switches between the button tab and the enter-our-location
 * text. A click checks location permission, shrinks the button and asks CheckInActivity for
 * rosters. showRosters displays them, and a tapped row asks the activity to check in with that
 * roster. onSuccessfulCheckIn and onBarCodeLoaded show the outcome, and both return to
 * HomeActivity in a cleared task.
 */
package com.solridor.studentapp.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CheckInActivity;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.adapterDelegate.RosterListAdapterDelegate;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.RosterEntity;
import com.solridor.studentapp.service.response.CheckInResponse;
import com.solridor.studentapp.utils.BarCodeUtil;
import com.solridor.studentapp.utils.LocationManager;
import com.solridor.studentapp.utils.Misc;
import com.google.android.gms.location.LocationResult;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CheckInActivityView extends BaseView {


    Button checkIn;
    AlphaAnimation fadeIn;
    LocationManager mLocationManager;
    /**
     * Starts at -1.0, the value hideView treats like a far distance, so nothing counts as near
     * before the first location arrives.
     */
    double distance = -1.0;
    LinearLayout enterOurLocationText;
    /**
     * Shared instances; each use of them sets a new listener that replaces the previous one.
     */
    ScaleAnimation zoomIn, zoomOut;
    RelativeLayout checkInButtonTab;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    TextView dataNotFound;
    TextView toolbarText;
    public CheckInActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_check_in_activity;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate() {
        initView();
        mLocationManager = new LocationManager(getBaseActivity(), null);
        // Location requests start as soon as the view is built, so the button can appear without
        // any user action.
        requestForCurrentLocation();
    }

    private void initView() {
        checkIn = (Button) findViewById(R.id.checkInButton);
        enterOurLocationText = (LinearLayout) findViewById(R.id.enterOurLocationText);
        checkInButtonTab = (RelativeLayout) findViewById(R.id.checkInButtonTab);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        dataNotFound = (TextView) findViewById(R.id.dataNotFound);
        // zoomIn grows the tab from half size to full around its center, and zoomOut shrinks it
        // from full to nothing; both take 800 ms.
        zoomIn = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, // Start and end values for X and Y scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);       // Pivot point of Y scaling
        zoomOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, // Start and end values for X and Y scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);       // Pivot point of Y scaling
        zoomIn.setDuration(800);
        zoomOut.setDuration(800);
        // The roster list fades in over 3000 ms, slowing toward the end.
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(3000);
    }

    /**
     * Shows the tab with the zoom-in; the end listener keeps it visible once the animation is
     * over.
     */
    private void animateButton() {
        checkInButtonTab.setVisibility(View.VISIBLE);
        checkInButtonTab.startAnimation(zoomIn);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkInButtonTab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the zoom-out, then sets GONE so the tab does not snap back to full size when the
     * animation ends. Only after that does it ask CheckInActivity for rosters.
     */
    private void animateButttonAndFetchRoster() {
        checkInButtonTab.setVisibility(View.VISIBLE);
        checkInButtonTab.startAnimation(zoomOut);
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkInButtonTab.setVisibility(View.GONE);
                ((CheckInActivity) getBaseActivity()).getRosters();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void setActionListeners() {
        checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The fetch goes ahead if either fine or coarse location is granted. Only
                        // when both are missing is fine location requested; that answer goes to
                        // the host activity under request code 124, and no fetch happens here.
                        if (ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 124);

                        } else {
                            fetchRoaster();
                        }

                    }
                });
            }
        });
    }

    public void fetchRoaster() {
        animateButttonAndFetchRoster();
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("Check In");
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
            getBaseActivity().setSupportActionBar(toolbar);

        // The app color tints the action bar and the title text only when it is nonzero.
        if(Misc.getAppColor(getBaseActivity())!=0){
            setViewColors();
        }

    }

    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }


    /**
     * Compares the distance from this fix to the user's saved location. Example: 120 animates the
     * tab in; a later 150 finds it already visible, so the animation is not restarted; 350 or -1.0
     * hides it and shows the enter-our-location text.
     */
    private void hideView(Location location) {
        distance = Misc.calculateDistance(location, AppConfig.getInstance().getAppUserEntity().getLocation());
        if (distance == -1.0 || distance >= 300) {
            checkInButtonTab.setVisibility(View.GONE);
            enterOurLocationText.setVisibility(View.VISIBLE);
        } else {
            enterOurLocationText.setVisibility(View.GONE);
            if (checkInButtonTab.getVisibility() != View.VISIBLE)
                animateButton();
        }
    }

    /**
     * Ends the updates started by requestForCurrentLocation.
     */
    public void stopLocationCallbacks() {
        mLocationManager.stopLocationUpdates();
    }

    /**
     * Offers a shortcut to the system location settings screen; Cancel only closes the dialog.
     */
    private void showLocationDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getBaseActivity());
        alert.setMessage(R.string.gps_not_found_message);
        alert.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getBaseActivity().startActivity(new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    /**
     * Builds the list first so the fade-in plays on the filled list.
     */
    public void showRosters(ArrayList<RosterEntity> response) {
        initRecyclerView(response);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.startAnimation(fadeIn);
    }

    /**
     * Each call builds a new layout manager and adapter over the given list. An empty list still
     * gets an adapter but also shows the not-found message. Tapping a row passes that row's class
     * roster id to CheckInActivity.getCheckIn.
     */
    private void initRecyclerView(ArrayList<RosterEntity> response) {
        if (response.size() <= 0) {
            dataNotFound.setVisibility(View.VISIBLE);
        } else {
            dataNotFound.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<>(response);
        adapter.addAdapterDelegates(new RosterListAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object data, int viewId) {
                ((CheckInActivity) getBaseActivity()).getCheckIn(((RosterEntity) data).getClassRosterID());
            }
        });
    }


    private void callAlternativeWay() {
    }

    public void onConnectedSuccess() {
    }

    /**
     * The dialog cannot be cancelled, so the only way out is Ok. That restarts HomeActivity as the
     * root of a new task and removes this screen from the back stack.
     */
    public void onSuccessfulCheckIn(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("Attendance has been recorded, welcome to Class");

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseActivity().startActivity(intent);
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();

    }

    /**
     * Draws the response's barcode string as a CODE_128 image of 600 by 300 pixels, with rosterId
     * shown as text. The dialog cannot be cancelled; the cross leaves it as onSuccessfulCheckIn
     * does, by starting HomeActivity in a cleared task.
     */
    public void onBarCodeLoaded(Context context, String rosterId, CheckInResponse response) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.barcode_dialog, null);
        alert.setView(layout);
        TextView barCodeId = layout.findViewById(R.id.barCodeID);
        ImageView imageView = layout.findViewById(R.id.barCodeImage);
        ImageView cross = layout.findViewById(R.id.cross);
        Bitmap bitmap = BarCodeUtil.encodeAsBitmap(response.getBarcode(), BarcodeFormat.CODE_128,600, 300);
        imageView.setImageBitmap(bitmap);
        barCodeId.setText(rosterId);
        AlertDialog dialog = alert.create();
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseActivity().startActivity(intent);
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Each result uses its first location, or the result's last location when its list is empty,
     * and updates the button through hideView. Unit.INSTANCE is returned because the Kotlin
     * function type requires a value.
     */
    public void requestForCurrentLocation() {
        mLocationManager.requestForCurrentLocation(new Function1<LocationResult, Unit>() {
            @Override
            public Unit invoke(LocationResult locationResult) {
                Log.d("CheckinActivity: ", " "+locationResult);
                if (locationResult.getLocations().size() > 0)
                    hideView(locationResult.getLocations().get(0));
                else hideView(locationResult.getLastLocation());
                return Unit.INSTANCE;
            }
        }, true, true);
    }

    public void isGPSEnabled() {
        mLocationManager.isGPSEnabled(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                return Unit.INSTANCE;
            }
        });
    }
}
