/*
 * Binds one event offer card: headline, date, header image, teaser, capacity and HTML-formatted
 * terms. A tap anywhere on the card opens the add-to-cart event screen. The flag given at
 * construction is passed along with that click as the fromMemberScreen extra. Images load through
 * Picasso at 800 by 800 and fall back to the app icon.
 */
package com.solridor.studentapp.viewHolder;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.AddCartEventActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.EventEntity;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

public class EventViewHolder extends BaseViewHolder<EventEntity> {
    public EventViewHolder(Controller controller, View view, boolean isFromMemberScreen) {
        super(view);
        this.controller = controller;
        this.isFromMemberScreen = isFromMemberScreen;
        offerHeadLine = view.findViewById(R.id.offerHeadline);
        dateOfEvent = view.findViewById(R.id.dateOfEvent);
        imageView = view.findViewById(R.id.image);
        moreInfo = view.findViewById(R.id.moreInfo);
        teaserOffer = view.findViewById(R.id.teaserOffer);
        capacity = view.findViewById(R.id.capacity);
        termsConditions = view.findViewById(R.id.termsConditions);
        root = view.findViewById(R.id.root);


    }

    Controller controller;
    TextView offerHeadLine, dateOfEvent, termsConditions, capacity, teaserOffer;
    ImageView imageView;
    LinearLayout root;
    TextView moreInfo;
    /**
     * Fixed per holder; the constructor always overwrites this default.
     */
    boolean isFromMemberScreen = false;

    @Override
    public void bind(final EventEntity event) {
        offerHeadLine.setText(event.getOfferHeadline());
        dateOfEvent.setText(event.getDateOfEvent());
        // An empty header URL loads the app icon directly rather than leaving the image view
        // unchanged. The getter must not return null, since equals is called on it.
        if (!event.getHeaderImage().equals("")) {
            Picasso.with(controller.getBaseActivity()).load(event.getHeaderImage()).resize(800, 800).placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(imageView);
        } else {
            Picasso.with(controller.getBaseActivity()).load(R.drawable.app_icon).resize(800, 800).into(imageView);
        }
        teaserOffer.setText(event.getTeaserOffer());
        capacity.setText(event.getCapacity());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(controller.getBaseActivity(), AddCartEventActivity.class);
                // The whole entity is put under key_data, which compiles only because EventEntity
                // is Serializable or Parcelable.
                intent.putExtra("key_data", event);
                intent.putExtra("fromMemberScreen", isFromMemberScreen);

                controller.getBaseActivity().startActivity(intent);
            }
        });
        // API 24 and later use the fromHtml overload that takes a flag; older releases only have
        // the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            termsConditions.setText(Html.fromHtml(event.getTermsConditions(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            termsConditions.setText(Html.fromHtml(event.getTermsConditions()));
        }
        // The More Info background is tinted unless the app color is 0 (none saved), as elsewhere;
        // tinting with 0 would make it transparent.
        if (Misc.getAppColor(controller.getBaseActivity()) != 0) {
            Drawable button = ContextCompat.getDrawable(controller.getBaseActivity(), R.drawable.bg_round_btn_small);
            button.setColorFilter(Misc.getAppColor(controller.getBaseActivity()), PorterDuff.Mode.SRC_IN);
            moreInfo.setBackground(button);
        }
    }
}
