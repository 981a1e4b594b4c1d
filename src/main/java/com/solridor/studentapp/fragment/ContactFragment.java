/*
 * Requests the studio's contact details each time the fragment resumes and gives the parsed list
 * to ContactFragmentView. As a ServiceSecondaryEventHandler, the fragment shows the loader when
 * the call starts and hides it when the call ends. A failed call only shows its message as a
 * toast.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.ContactResponse;
import com.solridor.studentapp.view.ContactFragmentView;

import java.util.Map;

/**
 * The studio's contact details (dashboard page); reloaded on every resume.
 */
public class ContactFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The success flag is ignored, so the loader closes after both outcomes.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ContactFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getContactDetail();
    }

    private void getContactDetail() {
        // The common fields from getParams are enough here; no parameter specific to contacts is
        // added.
        Map<String, String> map = getParams("getContactDetail");
        ((ServiceFactory) serviceFactory).getService().GetContactDetail(map)
                .enableRetry(false).enqueue(new ServiceCallback<ContactResponse>(this, this) {
            // ContactResponse has already turned the JSON array into ContactEntity objects, so
            // this step only hands the list to the view.
            @Override
            protected void onSuccess(ContactResponse obj, int statusCode) {
                ((ContactFragmentView) view).setList(obj.getList());
            }

            // The status code is not used; the user sees only the message text.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
