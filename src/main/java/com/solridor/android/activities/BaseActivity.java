/*
 * Base for screens that are both the controller a BaseView talks to and the handler of their own
 * service calls' start and end. onCreate builds the service factory, then the view, sets the
 * view's root as content and only then runs view.create(). A call's start shows the view's loader
 * and its end hides it, whatever the outcome. The last snackbar handed over through setSnackbar is
 * dismissed when the activity is destroyed.
 */
package com.solridor.android.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceFactory;
import com.solridor.android.views.BaseView;

/**
 * An activity that makes its view in getViewForController, shows it and runs its life cycle.
 */
public abstract class BaseActivity extends AppCompatActivity implements Controller, ServiceSecondaryEventHandler {

    protected BaseView view;
    protected ServiceFactory serviceFactory;
    private Snackbar snackbar;

    protected abstract BaseView getViewForController(Controller controller);

    protected abstract ServiceFactory createServiceFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the view, so a subclass can send requests as soon as super.onCreate returns.
        serviceFactory = createServiceFactory();
        view = getViewForController(this);
        // The root becomes the content before create() runs the view's onCreate and toolbar
        // set-up.
        setContentView(view.getRootView());
        view.create();
    }

    /**
     * An activity with a toolbar goes back from its up button.
     */
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only a toolbar screen treats the home (up) item as back; other items, and home without a
        // toolbar, go to the framework.
        if (hasToolbar() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        hideLoader();
    }

    public void showLoader() {
        view.showLoader();
    }

    public void hideLoader() {
        view.hideLoader();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    public BaseView getBaseView() {
        return view;
    }

    @Override
    public View getView() {
        // Null until onCreate has made the view.
        return view == null ? null : view.getRootView();
    }

    @Override
    public void setSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    protected void onDestroy() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.onDestroy();
    }
}
