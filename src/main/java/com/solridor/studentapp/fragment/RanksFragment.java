/*
 * Fetches the ranks each time the fragment resumes and gives the parsed list to RanksFragmentView.
 * The fragment shows the loader while the request is in flight through the
 * ServiceSecondaryEventHandler hooks. On failure it shows a toast and leaves the previous list in
 * place.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.RankResponse;
import com.solridor.studentapp.view.RanksFragmentView;

import java.util.Map;

/**
 * The ranks the user has earned; reloaded on every resume.
 */
public class RanksFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The loader is hidden after success and failure alike.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new RanksFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getRanks();
    }

    private void getRanks() {
        // No rank-specific field is added; the server gets only the common fields from getParams.
        Map<String, String> map = getParams("getRanks");
        ((ServiceFactory) serviceFactory).getService().GetRanks(map)
                .enableRetry(false).enqueue(new ServiceCallback<RankResponse>(this, this) {
            // The view replaces its list with the ranks from this reply.
            @Override
            protected void onSuccess(RankResponse obj, int statusCode) {
                ((RanksFragmentView) view).setList(obj.getList());
            }

            // The status code is ignored.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
