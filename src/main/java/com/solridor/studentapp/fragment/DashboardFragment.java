/*
 * Hosts the dashboard view and reads an optional notification string from its arguments. It tints
 * the view's bottom layout with the app color when the fragment becomes visible while started.
 * isStarted is set in onStart and cleared in onStop, and setUserVisibleHint checks it together
 * with the new hint, so the recolor happens only when both hold at the moment the hint arrives.
 * goToMessages sets the host toolbar title to the home string and moves the view pager to its
 * first page.
 */
package com.solridor.studentapp.fragment;

import android.os.Bundle;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.HomeActivity;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.view.DashboardFragmentView;

public class DashboardFragment extends BaseFragment implements ServiceSecondaryEventHandler {
    /**
     * Stays empty when there are no arguments, but Bundle.getString returns null when the key_data
     * entry is absent.
     */
    String notification = "";

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new DashboardFragmentView(controller);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            notification = getArguments().getString("key_data");
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    public String getNotification() {
        return notification;
    }



    private Boolean isStarted = false;
    private Boolean isVisible = false;

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isStarted && isVisible) {
            ((DashboardFragmentView) view).getBottomLayout().setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    public void goToMessages() {
        ((HomeActivity)getBaseActivity()).getToolbar().setText(R.string.home);
        ((DashboardFragmentView) view).viewPager.setCurrentItem(0, false);
    }
}
