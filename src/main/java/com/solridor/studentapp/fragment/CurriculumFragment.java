/*
 * Sends one of two requests when the view is created. If the arguments hold a course id under
 * "key_data", it fetches that course's modules; otherwise it fetches every curriculum. Both
 * results go to the same CurriculumFragmentView through setList. Both requests share the loader
 * hooks, and on failure each shows a toast. The fetch happens in onViewCreated, not onResume, so
 * returning to this screen does not reload it.
 */
package com.solridor.studentapp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.CurriculumModuleResponse;
import com.solridor.studentapp.service.response.CurriculumResponse;
import com.solridor.studentapp.view.CurriculumFragmentView;

import java.util.Map;

/**
 * The curricula (dashboard page); with a course id in "key_data" it lists that course's modules
 * instead.
 */
public class CurriculumFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new CurriculumFragmentView(controller);
    }

    /**
     * Loaded once per view, so modules opened before a lesson stay open after it.
     */
    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // getArguments is null when the fragment was created without a bundle. Checking for null
        // first sends that case to the full curriculum list instead of throwing.
        if (getArguments() != null && getArguments().containsKey("key_data")) {
            // The course id is read as a string and passed straight to the module request.
            getCurriculumModule(getArguments().getString("key_data"));
        } else {
            getCurriculums();
        }
    }

    /**
     * The request carries only the common fields from getParams; the reply is parsed into a list
     * of curricula.
     */
    private void getCurriculums() {
        ((ServiceFactory) serviceFactory).getService().GetCurriculums(getParams("getCurriculums"))
                .enableRetry(false).enqueue(new ServiceCallback<CurriculumResponse>(this, this) {
            @Override
            protected void onSuccess(CurriculumResponse obj, int statusCode) {
                ((CurriculumFragmentView) view).setList(obj.getList());
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * Follows the same call pattern as getCurriculums, but calls the module endpoint and adds the
     * course id to the common fields.
     */
    private void getCurriculumModule(String courseID) {
        Map<String, String> map = getParams("getCurriculumModule");
        // courseID is added after getParams, so the common action, key, location and contact
        // fields stay in the map alongside it.
        map.put("courseID", courseID);
        ((ServiceFactory) serviceFactory).getService().GetCurriculumModule(map)
                .enableRetry(false).enqueue(new ServiceCallback<CurriculumModuleResponse>(this, this) {
            // The module list replaces what the view showed, through the same setList entry point
            // that curricula use.
            @Override
            protected void onSuccess(CurriculumModuleResponse obj, int statusCode) {
                ((CurriculumFragmentView) view).setList(obj.getList());
            }

            // The status code is ignored; only the message reaches the user.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
