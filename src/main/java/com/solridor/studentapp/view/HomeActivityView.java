/*
 * Builds the home screen: a navigation drawer whose entries come from a menu-settings response, a
 * toolbar with a title and a check-in icon, and a fragment container that opens on the dashboard.
 * onCreate binds the views, picks the first fragment from the launch intent's extras, then starts
 * a location request whose result is stored in AppConfig and decides whether the check-in icon
 * shows. Drawer taps map each entry's numeric id to a fragment and a title and push that fragment
 * onto the back stack, while setDrawerMenu rebuilds the entry list and the theme color. The fields
 * toolbarText and toolbarImage are assigned only in onToolBarSetup, so every method that touches
 * them relies on that setup having run first.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.components.ImageView;
import com.solridor.android.entities.BaseEntity;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.CheckInActivity;
import com.solridor.studentapp.adapterDelegate.DrawerListAdapterDelegate;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.DrawerEntity;
import com.solridor.studentapp.entity.DrawerListEntity;
import com.solridor.studentapp.fragment.AttendanceFragment;
import com.solridor.studentapp.fragment.ClassScheduleFragment;
import com.solridor.studentapp.fragment.DashboardFragment;
import com.solridor.studentapp.fragment.FacebookFragment;
import com.solridor.studentapp.fragment.FamilyMemberSectionsFragment;
import com.solridor.studentapp.fragment.MembershipFragment;
import com.solridor.studentapp.fragment.MyClassesScheduleFragment;
import com.solridor.studentapp.fragment.PaymentHistoryFragment;
import com.solridor.studentapp.fragment.RanksFragment;
import com.solridor.studentapp.fragment.RateUsFragment;
import com.solridor.studentapp.fragment.ReferAFriendFragment;
import com.solridor.studentapp.fragment.ResetPasswordFragment;
import com.solridor.studentapp.fragment.SettingsFragment;
import com.solridor.studentapp.fragment.WebsiteFragment;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.utils.LocationManager;
import com.solridor.studentapp.utils.Misc;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeActivityView extends BaseView {
    Toolbar toolbar;
    TextView contactName;
    /**
     * Holds the fragment most recently chosen by setFragment, a drawer tap or
     * setDashboardFragment. Drawer cases overwrite it before the shared commit at the end of the
     * click handler.
     */
    Fragment fragment;
    FragmentManager fragmentManager;
    NavigationView navigationView;
    TextView toolbarText;
    RecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    /**
     * Backs the drawer adapter. initView hands this same list to the adapter, and setDrawerMenu
     * clears and refills it in place.
     */
    List<BaseEntity> dataModel;
    ImageView appLogo;
    /**
     * Assigned only in setDrawerMenu. Drawer cases 2, 5 and 6 read their schedule and URL
     * arguments from it.
     */
    DrawerEntity drawerEntity;
    DrawerLayout drawer;
    ImageView toolbarImage;
    LocationManager mLocationManager;
    ActionBarDrawerToggle toggle;
    CoordinatorLayout coordinatorLayout;

    public HomeActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate() {
        initView();
        // The fragment manager must be set before setFragment runs, because setFragment commits
        // through it.
        fragmentManager = getBaseActivity().getSupportFragmentManager();
        setFragment();
        navigationView.setCheckedItem(R.id.nav_view);
        // The location manager is created before the request that follows, because
        // requestForCurrentLocation calls it directly.
        mLocationManager = new LocationManager(getBaseActivity(), null);
        requestForCurrentLocation(true);
    }

    /**
     * Passes forceRequest through as the third argument and false as the second. Each delivered
     * result stores its last location in AppConfig, then re-evaluates whether the check-in icon
     * shows.
     */
    public void requestForCurrentLocation(Boolean forceRequest) {
        mLocationManager.requestForCurrentLocation(new Function1<LocationResult, Unit>() {
            @Override
            public Unit invoke(LocationResult fetchedLocationResult) {
                Log.d("CheckinActivity", "" + fetchedLocationResult
                        .getLocations()
                        .toString());
                // The location is kept in the AppConfig singleton so that setBarCodeVisibility can
                // see that a location has been fetched.
                AppConfig.getInstance().setLastLocationFetched(fetchedLocationResult.getLastLocation());
                setBarCodeVisibility();
                return Unit.INSTANCE;
            }
        },false,forceRequest);
    }

    /**
     * Shows the check-in icon only when Misc.calculateDistance gives a value other than -1 that is
     * under 300 meters. For example, 120 shows the icon, while 450 or -1 hides it.
     */
    private void hideView(Location location) {
        double meters = Misc.calculateDistance(location, AppConfig.getInstance().getAppUserEntity().getLocation());
        if (meters != -1 && meters < 300) {
            toolbarImage.setVisibility(View.VISIBLE);
            Log.d("homeactivity: ", "visible");
        } else {
            Log.d("homeactivity: ", "gone");
            toolbarImage.setVisibility(View.GONE);
        }
    }

    /**
     * Always commits a dashboard first. With a key_data extra, the dashboard gets key_data set to
     * the literal "notification" rather than the extra's own value. A CLASS_JOINED extra then
     * layers MyClassesScheduleFragment on top with a back-stack entry, so Back returns to the
     * dashboard.
     */
    private void setFragment() {
        if (getBaseActivity().getIntent().hasExtra("key_data")) {
            Bundle bundle = new Bundle();
            bundle.putString("key_data", "notification");
            fragment = new DashboardFragment();
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            fragmentManager.beginTransaction().replace(R.id.container, new DashboardFragment()).commit();
        }
        if (getBaseActivity().getIntent().hasExtra("CLASS_JOINED")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromMemberScreen", true);
            fragment = new MyClassesScheduleFragment();
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(fragment.getClass().getName()).commit();
        }
    }

    /**
     * The toggle links the toolbar's drawer icon to the drawer and also slides the content. For
     * example, a 300 px drawer at slideOffset 0.5 moves coordinatorLayout by 150 px. A transparent
     * scrim keeps the content from being dimmed, and syncState runs after registration so the icon
     * matches the drawer's current state.
     */
    private void setDrawToggle() {
        toggle = new ActionBarDrawerToggle(getBaseActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Push the content along with the opening drawer
                float moveFactor = (drawerView.getWidth() * slideOffset);
                coordinatorLayout.setTranslationX(moveFactor);
            }
        };
        drawer.addDrawerListener(toggle);
        drawer.setScrimColor(Color.TRANSPARENT);
        toggle.syncState();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_home_activity;
    }

    /**
     * Reads the user's name from AppConfig's app user entity, so that entity must already be set.
     * The adapter starts on the empty dataModel, and setDrawerMenu fills it later.
     */
    private void initView() {
        coordinatorLayout = findViewById(R.id.coordinator);
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        contactName = findViewById(R.id.textView);
        appLogo = findViewById(R.id.appLogo);
        contactName.setText(AppConfig.getInstance().getAppUserEntity().getName());

        recyclerView = findViewById(R.id.drawerList);
        dataModel = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new BaseRecyclerAdapter(dataModel);
        adapter.addAdapterDelegates(new DrawerListAdapterDelegate(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setDataList(dataModel);
    }

    @Override
    protected void setActionListeners() {
        // The cast assumes every adapter item is a DrawerListEntity, as setDrawerMenu adds.
        adapter.setClickInterface(new BaseRecyclerAdapter.ClickInterfaceListener() {
            @Override
            public void onViewClicked(View view, Object obj, int position) {
                DrawerListEntity drawerListEntity = (DrawerListEntity) obj;
                // The check-in icon is hidden on every drawer choice. Only setBarCodeVisibility,
                // called for the dashboard below, can show it again.
                toolbarImage.setVisibility(View.GONE);

                // Dispatch goes by the entry's id, not its position, so entries can be reordered
                // or omitted in setDrawerMenu without changing what each one opens. An id with no
                // case leaves fragment as it was before the tap.
                switch (drawerListEntity.getId()) {

                    // Choosing the dashboard re-checks the icon and asks for a location without
                    // forcing it. Its callback may then change the icon again.
                    case 0: {
                        setBarCodeVisibility();
                        requestForCurrentLocation(false);
                        fragment = new DashboardFragment();
                        toolbarText.setText(R.string.home);
                    }
                    break;

                    case 1: {
                        fragment = new FamilyMemberSectionsFragment();
                        toolbarText.setText(R.string.family_member_section);
                    }
                    break;
                    case 2: {
                        Bundle bundle = new Bundle();
                        // Needs drawerEntity, which only setDrawerMenu assigns.
                        bundle.putString("key_data", drawerEntity.getClassSchedulePDF());
                        fragment = new MyClassesScheduleFragment();
                        fragment.setArguments(bundle);
                        toolbarText.setText(R.string.my_classes_schedule);
                    }
                    break;
                    case 3: {
                        fragment = new ReferAFriendFragment();
                        toolbarText.setText(R.string.refer_a_friend);
                    }
                    break;
                    case 4: {
                        fragment = new RateUsFragment();
                        toolbarText.setText(R.string.rate_us);
                    }
                    break;
                    case 5: {
                        Bundle bundle = new Bundle();
                        // The Facebook page is passed as key_data, read from drawerEntity like the
                        // schedule above.
                        bundle.putString("key_data", drawerEntity.getFacebookURL());
                        fragment = new FacebookFragment();
                        fragment.setArguments(bundle);
                        toolbarText.setText(R.string.facebook);
                    }
                    break;
                    case 6: {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_data", drawerEntity.getWebsiteURL());
                        fragment = new WebsiteFragment();
                        fragment.setArguments(bundle);
                        toolbarText.setText(R.string.website);
                    }
                    break;

                    case 7: {
                        fragment = new PaymentHistoryFragment();
                        toolbarText.setText(R.string.payment_history);
                    }
                    break;
                    case 8: {
                        fragment = new RanksFragment();
                        toolbarText.setText(R.string.ranks);
                    }
                    break;
                    case 9: {
                        fragment = new AttendanceFragment();
                        toolbarText.setText(R.string.attendance);
                    }
                    break;
                    case 10: {
                        fragment = new ResetPasswordFragment();
                        toolbarText.setText(R.string.reset_password);
                    }
                    break;
                    case 11: {
                        // Reuses WebsiteFragment with a fixed page address instead of one from
                        // drawerEntity.
                        Bundle bundle = new Bundle();
                        bundle.putString("key_data", "https://studio-portal.example/privacy-policy/");
                        fragment = new WebsiteFragment();
                        fragment.setArguments(bundle);
                        toolbarText.setText(R.string.privacy_policy);
                    }
                    break;
                    case 12: {
                        fragment = new SettingsFragment();
                        toolbarText.setText(R.string.settings);
                    }
                    break;
                    case 13: {
                        // Cases 13 and 14 both flag fromMemberScreen as true in their arguments.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("fromMemberScreen", true);
                        fragment = new MembershipFragment();
                        fragment.setArguments(bundle);
                        toolbarText.setText(R.string.membership);
                    }
                    break;
                    case 14: {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("fromMemberScreen", true);
                        fragment = new ClassScheduleFragment();
                        fragment.setArguments(bundle);
                        toolbarText.setText(R.string.class_schedule);
                    }
                    break;
                    default: {
                    }
                }

                // Each choice is added to the back stack under its class name, so Back returns to
                // the screen shown before the tap.
                if (fragment != null) {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(fragment.getClass().getName()).commit();
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Caches the title and check-in views that the other methods use, and turns off the up arrow.
     * A stored app color of 0 skips recoloring. setDrawToggle reads drawer and coordinatorLayout,
     * which initView assigns.
     */
    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        this.toolbar = toolbar;
        toolbarText = toolbar.findViewById(R.id.toolbarText);
        toolbarImage = toolbar.findViewById(R.id.checkIn);
        toolbarText.setText(R.string.home);
        getBaseActivity().setSupportActionBar(toolbar);
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            setViewColors();
        }
        setToolbarItemListener();
        setDrawToggle();
    }

    private void setToolbarItemListener() {

        // Tapping the check-in icon opens CheckInActivity on top of this screen.
        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBaseActivity().startActivity(new Intent(getBaseActivity(), CheckInActivity.class));

            }
        });
    }

    public TextView getToolbarText() {
        return toolbarText;
    }

    public void setToolbarText(TextView toolbarText) {
        this.toolbarText = toolbarText;
    }

    /**
     * Writes straight into the toolbar title, so onToolBarSetup must have run.
     */
    public void setToolbarText(String text) {
        toolbarText.setText(text);
    }

    /**
     * Rebuilds the drawer from the response and applies its theme color. The entries appear in the
     * order they are added here, so Dashboard, Start A Membership and Family Member Selection come
     * first in every menu.
     */
    public void setDrawerMenu(GetMenuSettingsResponse response) {
        drawerEntity = response.getEntity();
        dataModel.clear();
        if (drawerEntity.getThemePrimaryColor() != null && !drawerEntity.getThemePrimaryColor().equals("")) {
            // Theme color arrives as "r,g,b"
            String colorString = drawerEntity.getThemePrimaryColor();
            // For example, "12,34,56" becomes Color.rgb(12, 34, 56). A part that is not an integer
            // throws NumberFormatException, and fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] colorarray = colorString.split(",");
            int r = Integer.parseInt(colorarray[0]);
            int g = Integer.parseInt(colorarray[1]);
            int b = Integer.parseInt(colorarray[2]);
            int color = Color.rgb(r, g, b);
            // The color is stored through Misc, so a later onToolBarSetup can reapply it;
            // setViewColors then applies it right away.
            Misc.setAppColor(getBaseActivity(), color);
            setViewColors();
        }
        setSocialMediaURL(drawerEntity);

        dataModel.add(new DrawerListEntity(0, "Dashboard", R.drawable.icon_dashboard));
        dataModel.add(new DrawerListEntity(13, "Start A Membership", R.drawable.icon_membership));
        dataModel.add(new DrawerListEntity(1, "Family Member Selection", R.drawable.icon_refer_a_friend));
        // A schedule entry is added only when the PDF value is non-null and not "false". For
        // example, with PDF "a.pdf" and allowBookings "false" you get Class Schedule (14). With
        // allowBookings "true" or null you get My Class Schedule (2). With PDF "" and
        // allowBookings "true" you get neither.
        if (drawerEntity.getClassSchedulePDF() != null && !drawerEntity.getClassSchedulePDF().equalsIgnoreCase("false")) {
            if (drawerEntity.getAllowBookings() != null && !drawerEntity.getAllowBookings().equalsIgnoreCase("true")) {
                dataModel.add(new DrawerListEntity(14, "Class Schedule", R.drawable.icon_class_schedule));
            } else if (drawerEntity.getClassSchedulePDF() != null && drawerEntity.getClassSchedulePDF().length() > 0) {
                dataModel.add(new DrawerListEntity(2, "My Class Schedule", R.drawable.icon_class_schedule));
            }
        }
        dataModel.add(new DrawerListEntity(3, "Refer A Friend", R.drawable.icon_refer_a_friend));
        // These flags are matched case-sensitively against the true_string resource, unlike the
        // case-insensitive checks above. Each flag that passes also records a Crashlytics custom
        // key.
        if (response.getEntity().getShowRateUs() != null && response.getEntity().getShowRateUs().equals(getString(R.string.true_string))) {
            FirebaseCrashlytics.getInstance().setCustomKey("getShowRateUs", "" + response.getEntity().getShowRateUs());
            dataModel.add(new DrawerListEntity(4, "Rate Us", R.drawable.icon_rate_us));
        }
        // Facebook and Website entries appear only for non-empty URLs, which are the same values
        // that cases 5 and 6 pass on.
        if (drawerEntity.getFacebookURL() != null && !drawerEntity.getFacebookURL().isEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("getFacebookURL", "" + response.getEntity().getFacebookURL());
            dataModel.add(new DrawerListEntity(5, "Facebook", R.drawable.icon_facebook));
        }
        if (drawerEntity.getWebsiteURL() != null && !drawerEntity.getWebsiteURL().isEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("getWebsiteURL", "" + response.getEntity().getWebsiteURL());
            dataModel.add(new DrawerListEntity(6, "Website", R.drawable.icon_website));
        }
        if (response.getEntity().getShowPaymentHistory() != null && response.getEntity().getShowPaymentHistory().equals(getString(R.string.true_string))) {
            FirebaseCrashlytics.getInstance().setCustomKey("getShowPaymentHistory", "" + response.getEntity().getShowPaymentHistory());
            dataModel.add(new DrawerListEntity(7, "Payments History", R.drawable.icon_payment_history));
        }
        if (response.getEntity().getShowRankHistory() != null && response.getEntity().getShowRankHistory().equals(getString(R.string.true_string))) {
            FirebaseCrashlytics.getInstance().setCustomKey("getShowRankHistory", "" + response.getEntity().getShowRankHistory());
            dataModel.add(new DrawerListEntity(8, "Ranks", R.drawable.icon_rank_history));
        }
        if (response.getEntity().getShowAttendanceHistory() != null && response.getEntity().getShowAttendanceHistory().equals(getString(R.string.true_string))) {
            FirebaseCrashlytics.getInstance().setCustomKey("getShowAttendanceHistory", "" + response.getEntity().getShowAttendanceHistory());
            dataModel.add(new DrawerListEntity(9, "Attendance", R.drawable.icon_attendance_history));
        }
        // Privacy Policy and Settings always close the list. No entry with id 10 is added by this
        // method.
        dataModel.add(new DrawerListEntity(11, "Privacy Policy", R.drawable.icon_privacy_policy));
        dataModel.add(new DrawerListEntity(12, "Settings", R.drawable.icon_settings));
        // The adapter gets the same list instance it already holds, now refilled.
        adapter.setDataList(dataModel);
    }

    /**
     * Reads the stored color again for each view and paints the action bar, the title background
     * and the check-in icon background with it.
     */
    private void setViewColors() {
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        toolbarImage.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
    }

    /**
     * Saves the three rate-us links to preferences under fixed keys. Each call overwrites the
     * previous values.
     */
    private void setSocialMediaURL(DrawerEntity drawerEntity) {
        PreferenceUtility.putString(getBaseActivity(), "facebookURL", drawerEntity.getRateUsFacebookURL());
        PreferenceUtility.putString(getBaseActivity(), "googleURL", drawerEntity.getRateUsGoogleURL());
        PreferenceUtility.putString(getBaseActivity(), "yelpURL", drawerEntity.getRateUsYelpURL());
    }

    public TextView getContactName() {
        return contactName;
    }

    public void setContactName(TextView contactName) {
        this.contactName = contactName;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike drawer taps, this replaces the content without a back-stack entry and resets the
     * title to Home.
     */
    public void setDashboardFragment() {
        fragment = new DashboardFragment();
        toolbarText.setText(R.string.home);
        if (fragment != null) {
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    public ImageView getToolbarImage() {
        return toolbarImage;
    }

    public void setToolbarImage(ImageView toolbarImage) {
        this.toolbarImage = toolbarImage;
    }

    /**
     * Shows the icon whenever the user entity has a location and any location has been fetched. No
     * distance is checked here. With no fetched location it requests one without forcing, and that
     * request's callback calls this method again.
     */
    public void setBarCodeVisibility() {
        if (AppConfig.getInstance().getAppUserEntity().getLocation() != null && AppConfig.getInstance().getLastLocationFetched() != null) {
            toolbarImage.setVisibility(View.VISIBLE);
        } else {
            toolbarImage.setVisibility(View.GONE);
        }
        if (AppConfig.getInstance().getLastLocationFetched() == null) {
            requestForCurrentLocation(false);
        }
    }

    private void showLoginScreen(){
    }
}
