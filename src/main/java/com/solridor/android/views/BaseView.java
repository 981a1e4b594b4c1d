/*
 * Inflates getViewLayout() in its constructor, with the controller's activity as context and no
 * parent; the controller attaches the root. create() then finds the optional progress bar and
 * toolbar in that root by their non-zero ids. showLoader and hideLoader toggle the bar and do
 * nothing without one.
 */
package com.solridor.android.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.solridor.android.activities.BaseActivity;
import com.solridor.android.interfaces.Controller;

/**
 * A screen's view: it inflates its layout when it is made; its controller then calls
 * {@link #create()}, which runs onCreate, the toolbar set-up and the listeners, in that order.
 */
public abstract class BaseView {

    protected Controller controller;
    private final View rootView;
    private View progressBar;

    public BaseView(Controller controller) {
        this.controller = controller;
        // getViewLayout() is called from the constructor, so a subclass override runs before the
        // subclass's own fields are set and must not rely on them.
        rootView = LayoutInflater.from(controller.getBaseActivity()).inflate(getViewLayout(), null, false);
    }

    public void create() {
        onCreate();
        // Looked up after onCreate, so showLoader called from a subclass's onCreate does nothing.
        if (getProgressBarId() != 0) {
            progressBar = findViewById(getProgressBarId());
        }
        if (getToolbarId() != 0) {
            // The id must name an androidx Toolbar, else the cast throws; the default set-up
            // installs it as the action bar and hides the title.
            onToolBarSetup((Toolbar) findViewById(getToolbarId()));
        }
        setActionListeners();
    }

    protected abstract int getViewLayout();

    protected abstract void onCreate();

    protected abstract void setActionListeners();

    protected int getProgressBarId() {
        return 0;
    }

    protected int getToolbarId() {
        return 0;
    }

    protected void onToolBarSetup(Toolbar toolbar) {
        getBaseActivity().setSupportActionBar(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public View getRootView() {
        return rootView;
    }

    public BaseActivity getBaseActivity() {
        return controller.getBaseActivity();
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    protected String getString(@StringRes int id) {
        return getBaseActivity().getString(id);
    }

    protected void showToast(String message) {
        Toast.makeText(getBaseActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String message) {
        Toast.makeText(getBaseActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showLoader() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (progressBar != null) {
            // GONE rather than INVISIBLE, so the bar takes no space while hidden.
            progressBar.setVisibility(View.GONE);
        }
    }
}
