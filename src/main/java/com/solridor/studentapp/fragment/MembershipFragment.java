/*
 * Fetches the memberships and events on sale each time the fragment resumes and gives the parsed
 * list to EventFragmentView. As a ServiceSecondaryEventHandler, the fragment shows the loader at
 * the start of the call and hides it at the end. A failure only shows a toast.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.EventsResponse;
import com.solridor.studentapp.view.EventFragmentView;

import java.util.Map;

/**
 * Memberships and events on sale; an event opens its items.
 */
public class MembershipFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The loader is hidden after every call, whatever the result.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new EventFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getEvents();
    }

    private void getEvents() {
        // The common fields from getParams are the whole request; no event filter is sent.
        Map<String, String> map = getParams("getEvents");
        ((ServiceFactory) serviceFactory).getService().GetEvents(map)
                .enableRetry(false).enqueue(new ServiceCallback<EventsResponse>(this, this) {
            // EventsResponse supplies the already-parsed entities, and the view replaces its list
            // with them.
            @Override
            protected void onSuccess(EventsResponse obj, int statusCode) {
                ((EventFragmentView) view).setList(obj.getList());
            }

            // The status code is unused; the toast shows the message alone.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
