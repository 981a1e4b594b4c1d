/*
 * Loads the studio's referral offer each time the fragment resumes, and sends a friend's name,
 * email and phone when postReferAFriend is called. Both requests start from the common fields in
 * getParams and share the loader hooks. After the post, the fragment shows the server's reply
 * message and does not reload the offer.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.GetReferAFriendResponse;
import com.solridor.studentapp.service.response.PostReferAFriendResponse;
import com.solridor.studentapp.view.ReferAFriendFragmentView;

import java.util.Map;

/**
 * The studio's referral offer, and a form that sends a friend's details to the studio.
 */
public class ReferAFriendFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The success flag is ignored, so both outcomes hide the loader.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new ReferAFriendFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getReferAFriend();
    }

    /**
     * Only the common fields are sent; the reply is handed to the view as one offer object.
     */
    private void getReferAFriend() {
        ((ServiceFactory) serviceFactory).getService().GetReferAFriend(getParams("getReferAFriend"))
                .enableRetry(false).enqueue(new ServiceCallback<GetReferAFriendResponse>(this, this) {
            // setOffer receives the whole reply object rather than a list.
            @Override
            protected void onSuccess(GetReferAFriendResponse obj, int statusCode) {
                ((ReferAFriendFragmentView) view).setOffer(obj);
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * Each friend field is added under its own key after the common fields. The values are sent as
     * given, and no check is made here before the request goes out.
     */
    public void postReferAFriend(String friendName, String friendEmail, String friendPhone) {
        Map<String, String> map = getParams("postReferAFriend");
        map.put("friendName", friendName);
        map.put("friendEmail", friendEmail);
        // The three friend fields join action, key, location and contact, so the request carries
        // seven entries in total.
        map.put("friendPhone", friendPhone);
        ((ServiceFactory) serviceFactory).getService().PostReferAFriend(map)
                .enableRetry(false).enqueue(new ServiceCallback<PostReferAFriendResponse>(this, this) {
            // The server's message is the only confirmation the user gets; the form is not cleared
            // here.
            @Override
            protected void onSuccess(PostReferAFriendResponse obj, int statusCode) {
                showToast(obj.getMessage());
            }

            // The status code is dropped, and the toast shows the message alone.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
