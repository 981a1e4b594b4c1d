/*
 * Shows the user's messages and sends new ones. Each resume switches the window to resize for the
 * soft keyboard and reloads the list with a getMessages request built from the stored user's
 * location and contact IDs. sendMessage posts a parameter map prepared by the caller. When the
 * reply's result equals the success string, the view's input field is cleared and the list is
 * fetched again, so the new message appears in the reloaded list. Every call passes this fragment
 * to its ServiceCallback, and willStartCall and didFinishCall show and hide the loader.
 */
package com.solridor.studentapp.fragment;

import android.view.WindowManager;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.base.BaseFragment;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.MessagesResponse;
import com.solridor.studentapp.service.response.SendMessageResponse;
import com.solridor.studentapp.view.MessagesFragmentView;

import java.util.HashMap;
import java.util.Map;

public class MessagesFragment extends BaseFragment implements ServiceSecondaryEventHandler {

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
        return new MessagesFragmentView(controller);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resize mode shrinks the window's layout above the keyboard instead of letting the
        // keyboard cover the bottom of the screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getMessages();
    }



    //region getMessages
    private void getMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getMessages");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        ((ServiceFactory) serviceFactory).getService().GetMessages(map)
                .enableRetry(false).enqueue(new ServiceCallback<MessagesResponse>(this, this) {
            @Override
            protected void onSuccess(MessagesResponse obj, int statusCode) {
                ((MessagesFragmentView) view).setList(obj.getList());
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }
    //endregion



    //region send message
    public void sendMessage(Map<String, String> map) {
        ((ServiceFactory) serviceFactory).getService().SendMessages(map)
                .enableRetry(false).enqueue(new ServiceCallback<SendMessageResponse>(this, this) {
            @Override
            protected void onSuccess(SendMessageResponse obj, int statusCode) {
                onSuccessMessageSend(obj);
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    private void onSuccessMessageSend(SendMessageResponse response) {
        // Only a success result clears the typed text. Any other result keeps the text in the
        // field and shows the server's message, so the user can send it again.
        if (response.getResult().equals(getString(R.string.success))) {
            ((MessagesFragmentView) view).getMessageField().setText("");
            getMessages();
        } else {
            showToast(response.getMessage());
        }
    }
    //endregion
}
