/*
 * Shows a referral offer and sends a friend's details through ReferAFriendFragment. setOffer fills
 * the three offer labels from the server response, and the send button checks the inputs before
 * calling postReferAFriend.
 */
package com.solridor.studentapp.view;

import android.view.View;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.CustomInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.fragment.ReferAFriendFragment;
import com.solridor.studentapp.service.response.GetReferAFriendResponse;

/**
 * The offer, and the friend's name, email and phone; name and email are required.
 */
public class ReferAFriendFragmentView extends BaseView {

    TextView offerTitle, offer, referralURL;
    CustomInput friendName, friendEmail, friendPhone;
    Button send;

    public ReferAFriendFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_refer_a_friend_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        offerTitle = findViewById(R.id.offerTitle);
        offer = findViewById(R.id.offer);
        referralURL = findViewById(R.id.referralURL);
        friendName = findViewById(R.id.friendName);
        friendEmail = findViewById(R.id.friendEmail);
        friendPhone = findViewById(R.id.friendPhone);
        send = findViewById(R.id.send);
    }

    @Override
    protected void setActionListeners() {
        // Validation happens here in the view; the controller is called only once name and email
        // are non-empty.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both required values are trimmed, so a field holding only spaces counts as empty
                // and brings up the toast.
                String name = friendName.getEditText().getText().toString().trim();
                String email = friendEmail.getEditText().getText().toString().trim();
                // Phone is not checked. It is trimmed and passed as it is, possibly as an empty
                // string.
                if (name.isEmpty() || email.isEmpty()) {
                    showToast("Please enter your friend's name and email.");
                } else {
                    ((ReferAFriendFragment) controller).postReferAFriend(name, email,
                            friendPhone.getEditText().getText().toString().trim());
                }
            }
        });
    }

    /**
     * Must run after onCreate has found the labels; each getter's value is shown as returned.
     */
    public void setOffer(GetReferAFriendResponse response) {
        offerTitle.setText(response.getOfferTitle());
        offer.setText(response.getOffer());
        // The referral URL is only set as label text; no listener opens it.
        referralURL.setText(response.getReferralURL());
    }
}
