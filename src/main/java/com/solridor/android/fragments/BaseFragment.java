/*
 * Fragment form of the base screen: onCreateView builds the service factory and the view, runs
 * view.create() and returns the root for the framework to attach. Loader and toast calls do
 * nothing before the view exists or while there is no context, so a reply that arrives late is
 * harmless. The snackbar given to setSnackbar is dismissed along with the fragment's view.
 */
package com.solridor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.solridor.android.activities.BaseActivity;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceFactory;
import com.solridor.android.views.BaseView;

/**
 * A fragment that makes its view in getViewForController and runs its life cycle; its host is a
 * {@link BaseActivity}.
 */
public abstract class BaseFragment extends Fragment implements Controller {

    protected BaseView view;
    protected ServiceFactory serviceFactory;
    private Snackbar snackbar;

    protected abstract BaseView getViewForController(Controller controller);

    protected abstract ServiceFactory createServiceFactory();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        serviceFactory = createServiceFactory();
        view = getViewForController(this);
        // Unlike in BaseActivity, create() runs before the root has a parent.
        view.create();
        return view.getRootView();
    }

    public void showLoader() {
        if (view != null) {
            view.showLoader();
        }
    }

    public void hideLoader() {
        if (view != null) {
            view.hideLoader();
        }
    }

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        // The cast throws if the host is not this package's BaseActivity; the result is null while
        // the fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void setSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDestroyView() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.onDestroyView();
    }
}
