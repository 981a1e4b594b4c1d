/*
 * Loads the studio's rate-us content each time the fragment resumes, and sends a rating with a
 * comment when postRate is called. Both requests use the common fields from getParams and the same
 * loader hooks. After the post, the server's reply message is shown as a toast and the page is not
 * reloaded.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.GetRateUsResponse;
import com.solridor.studentapp.service.response.PostRateUsResponse;
import com.solridor.studentapp.view.RateUsFragmentView;

import java.util.Map;

/**
 * The studio's rate-us text, and a rating with a comment sent to the studio.
 */
public class RateUsFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The loader closes after every call, including the rating post.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new RateUsFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getRateUs();
    }

    /**
     * The map from getParams is passed inline because this request needs no extra fields.
     */
    private void getRateUs() {
        ((ServiceFactory) serviceFactory).getService().GetRateUs(getParams("getRateUs"))
                .enableRetry(false).enqueue(new ServiceCallback<GetRateUsResponse>(this, this) {
            // The view receives the whole reply object, not a list.
            @Override
            protected void onSuccess(GetRateUsResponse obj, int statusCode) {
                ((RateUsFragmentView) view).setRateUs(obj);
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    /**
     * Can run while the screen is open. It does not refetch the rate-us text afterwards, so the
     * screen keeps the data from onResume.
     */
    public void postRate(int rating, String comment) {
        Map<String, String> map = getParams("postRate");
        // Every parameter is a string, so the rating is sent as decimal text; for example, 4
        // becomes "4".
        map.put("rating", String.valueOf(rating));
        map.put("comment", comment);
        ((ServiceFactory) serviceFactory).getService().PostRate(map)
                .enableRetry(false).enqueue(new ServiceCallback<PostRateUsResponse>(this, this) {
            // The toast shows the server's own message, so the confirmation wording comes from the
            // reply and not from the app.
            @Override
            protected void onSuccess(PostRateUsResponse obj, int statusCode) {
                showToast(obj.getMessage());
            }

            // Only the message is shown to the user; the status code is ignored.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
