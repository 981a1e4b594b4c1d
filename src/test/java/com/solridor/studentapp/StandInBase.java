package com.solridor.studentapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solridor.android.service.ServiceCallback;
import com.solridor.portal.PortalServer;
import com.solridor.start.Screens;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.components.CustomInput;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.AppUserEntity;
import com.solridor.studentapp.entity.UserEntity;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh portal stand-in on a free port of this machine, on a screen tall
 * enough to lay out every entry of Home's drawer; opens Home signed in and finds list rows by text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class StandInBase {

    protected PortalServer portal;
    protected ActivityController<HomeActivity> homeController;

    @Before
    public void startPortal() throws Exception {
        portal = PortalServer.start(0);
        System.setProperty("studentapp.api.url", portal.getApiUrl());
    }

    @After
    public void stopPortal() {
        portal.stop();
        System.clearProperty("studentapp.api.url");
    }

    /**
     * Signs in through the stand-in's login as the app does, taking the account's first login.
     */
    protected void signIn(String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("emailAddress", email);
        map.put("password", password);
        map.put("appName", "Student app");
        map.put("locationID", "1174");
        map.put("deviceID", "");
        boolean[] done = {false};
        new ServiceFactory().getService().LoginUser(map).enableRetry(false).enqueue(new ServiceCallback<LoginResponse>(null, null) {
            @Override
            protected void onSuccess(LoginResponse data, int statusCode) {
                done[0] = true;
            }

            @Override
            protected void onFailure(String error, int statusCode) {
                throw new AssertionError(error);
            }
        });
        assertTrue(Screens.waitFor(() -> done[0]));
        AppUserEntity user = AppConfig.getInstance().getAppUserEntity();
        UserEntity login = user.getLogins().get(0);
        user.setName(login.getName());
        user.setContactID(login.getContactID());
        AppConfig.getInstance().saveUserEntity();
    }

    /**
     * Adds a class that meets today to the stand-in's data, so a check-in finds one on any day.
     */
    protected void classToday(String name) {
        JsonObject c = portal.data().getAsJsonArray("classes").get(0).getAsJsonObject().deepCopy();
        c.addProperty("classRosterID", "399");
        c.addProperty("classRosterName", name);
        c.addProperty("day", LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US));
        portal.data().getAsJsonArray("classes").add(c);
    }

    protected HomeActivity home() {
        return home("alex@studio.example", "secret1");
    }

    /**
     * Signs in and starts Home once its drawer is filled.
     */
    protected HomeActivity home(String email, String password) {
        signIn(email, password);
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        assertTrue(Screens.waitFor(() -> drawer.getAdapter().getItemCount() > 0));
        return home;
    }

    /**
     * Opens the drawer entry's list and, once the row shows, empties the stand-in's array; when
     * Home returns (pause, resume) the reloaded list shows no rows.
     */
    protected void listEmptiesOnReturn(String entry, String shown, String array) {
        RecyclerView list = openDrawer(home(), entry).findViewById(R.id.recyclerView);
        row(list, shown);
        portal.data().getAsJsonArray(array).asList().clear();
        homeController.pause().resume();
        assertTrue(Screens.waitFor(() -> list.getChildCount() == 0));
    }

    /**
     * Taps Home's drawer entry with that title; returns Home's container, which then shows its screen.
     */
    protected static View openDrawer(HomeActivity home, String title) {
        tap(home.findViewById(R.id.drawerList), title);
        return home.findViewById(R.id.container);
    }

    /**
     * The view of Home's dashboard page of that fragment class once it is the shown (resumed) one.
     */
    protected static View dashboardPage(HomeActivity home, Class<? extends Fragment> type) {
        Fragment[] page = new Fragment[1];
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        }));
        return page[0].getView();
    }

    /**
     * Taps the list row showing the text, once shown, and lets the app act on it.
     */
    protected static void tap(View root, String text) {
        row(root, text).performClick();
        Screens.waitFor(() -> true);
    }

    /**
     * The list row under root showing the text, once shown; a list given as root is scrolled to it as a user would.
     */
    protected static View row(View root, String text) {
        View[] row = new View[1];
        assertTrue(text, Screens.waitFor(() -> {
            if ((row[0] = rowOrNull(root, text)) == null && root instanceof RecyclerView) {
                root.scrollBy(root.getWidth() / 2, root.getHeight() / 2);
            }
            return row[0] != null;
        }));
        return row[0];
    }

    /**
     * The list row (a child of a RecyclerView) under root holding a text view that shows the text, or null.
     */
    protected static View rowOrNull(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (row != null && !(row.getParent() instanceof RecyclerView)) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View row = rowOrNull(((ViewGroup) root).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * Types the text into the app's input field with that id.
     */
    protected static void type(Activity screen, int field, String text) {
        ((CustomInput) screen.findViewById(field)).getEditText().setText(text);
    }

    /**
     * Clicks the view and returns the text of the toast it brings.
     */
    protected static String toast(View view) {
        ShadowToast.reset();
        view.performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Answers the app's "Are you sure?" dialog with yes.
     */
    protected static void answerYes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> true);
    }
}
