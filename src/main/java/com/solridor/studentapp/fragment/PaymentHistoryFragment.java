/*
 * Fetches the contact's payment history each time the fragment resumes and passes the parsed list
 * to PaymentHistoryFragmentView. The request carries only the common fields, so the contact comes
 * from the signed-in user and not from any argument. Loader hooks wrap the call, and a failure
 * shows a toast.
 */
package com.solridor.studentapp.fragment;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.PaymentHistoryResponse;
import com.solridor.studentapp.view.PaymentHistoryFragmentView;

import java.util.Map;

/**
 * The contact's payments, newest first; a row opens its invoice.
 */
public class PaymentHistoryFragment extends BaseFragment implements ServiceSecondaryEventHandler {

    @Override
    public void willStartCall() {
        showLoader();
    }

    @Override
    public void didFinishCall(boolean wasSuccess) {
        // The success flag is not checked, so the loader closes after both outcomes.
        hideLoader();
    }

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new PaymentHistoryFragmentView(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPaymentHistory();
    }

    private void getPaymentHistory() {
        // The contactID field added by getParams is what limits this request to the signed-in
        // user's payments.
        Map<String, String> map = getParams("getPaymentHistory");
        ((ServiceFactory) serviceFactory).getService().GetPaymentHistory(map)
                .enableRetry(false).enqueue(new ServiceCallback<PaymentHistoryResponse>(this, this) {
            // The list goes to the view as the reply returns it; this fragment does no sorting.
            @Override
            protected void onSuccess(PaymentHistoryResponse obj, int statusCode) {
                ((PaymentHistoryFragmentView) view).setList(obj.getList());
            }

            // Only the message is shown; the status code is dropped.
            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
}
