/*
 * Collects a star rating and a comment, shows the rate-us texts from the server response, and
 * offers up to three external review links. onCreate looks up the views. setActionListeners sends
 * the rating through RateUsFragment and sets up the link buttons. setRateUs fills the two labels
 * once the response arrives.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.PreferenceUtility;
import com.solridor.android.utilities.StringUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.CustomInput;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.fragment.RateUsFragment;
import com.solridor.studentapp.service.response.GetRateUsResponse;

/**
 * The rate-us text, a rating with a comment, and links to the studio's review pages that Home
 * stored (a link without a URL is hidden).
 */
public class RateUsFragmentView extends BaseView {

    TextView title, message;
    RatingBar ratingBar;
    CustomInput comment;
    Button send, facebook, google, yelp;

    public RateUsFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_rate_us_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        ratingBar = findViewById(R.id.ratingBar);
        comment = findViewById(R.id.comment);
        send = findViewById(R.id.send);
        facebook = findViewById(R.id.facebook);
        google = findViewById(R.id.google);
        yelp = findViewById(R.id.yelp);
    }

    @Override
    protected void setActionListeners() {
        // The float rating is cut to an int, so 3.5 stars are sent as 3. The comment is trimmed
        // and may be empty.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RateUsFragment) controller).postRate((int) ratingBar.getRating(),
                        comment.getEditText().getText().toString().trim());
            }
        });
        // The links are read from preferences once, here. A URL stored after this point has no
        // effect until the view is created again.
        setLink(facebook, "facebookURL");
        setLink(google, "googleURL");
        setLink(yelp, "yelpURL");
    }

    private void setLink(Button button, String key) {
        // url is final so the click listener below can capture it.
        final String url = PreferenceUtility.getString(getBaseActivity(), key);
        // A hidden button gets no listener, so it has no action.
        if (StringUtility.isEmptyOrNull(url)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the parsed URL to whichever app on the device handles it.
                getBaseActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    public void setRateUs(GetRateUsResponse response) {
        title.setText(response.getRateUsTitle());
        message.setText(response.getRatUsMessage());
    }
}
