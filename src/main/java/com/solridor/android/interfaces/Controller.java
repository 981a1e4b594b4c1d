package com.solridor.android.interfaces;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.solridor.android.activities.BaseActivity;

/**
 * A screen that owns a view and makes service calls: an activity, or a fragment of one.
 */
public interface Controller {

    BaseActivity getBaseActivity();

    View getView();

    void setSnackbar(Snackbar snackbar);
}
