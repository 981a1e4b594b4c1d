/*
 * Binds an announcement row: the title text, and an image loaded with Picasso at 800×800. The app
 * icon is used as the placeholder and on error, and is loaded directly when the entry has no image
 * URL. When an app color is configured, it also tints the "view detail" text and arrow.
 */
package com.solridor.studentapp.viewHolder;

import android.view.View;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AnnouncementsEntity;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

public class AnnouncementsViewHolder extends BaseViewHolder<AnnouncementsEntity> {

    ImageView imageView, viewDetailArrow;
    TextView title, viewDetail;
    Controller controller;

    public AnnouncementsViewHolder(Controller controller, View itemView) {
        super(itemView);
        this.controller = controller;
        imageView = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        viewDetail = itemView.findViewById(R.id.viewDetail);
        viewDetailArrow = itemView.findViewById(R.id.viewArrow);
    }

    @Override
    public void bind(AnnouncementsEntity announcementsEntity) {

        title.setText(announcementsEntity.getTitle());
        // An empty image string is handled separately, because there is no URL to load and the app
        // icon is shown straight away.
        if (!announcementsEntity.getImage().equals("")) {
            Picasso.with(controller.getBaseActivity())
                    .load(announcementsEntity.getImage())
                    .resize(800, 800)
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon)
                    .into(imageView);
        } else {
            Picasso.with(controller.getBaseActivity())
                    .load(R.drawable.app_icon)
                    .resize(800, 800)
                    .into(imageView);
        }
        // A 0 from getAppColor is treated as unset, so the layout's default colors are kept.
        if (Misc.getAppColor(itemView.getContext()) != 0) {
            viewDetailArrow.setColorFilter(Misc.getAppColor(itemView.getContext()));
            viewDetail.setTextColor(Misc.getAppColor(itemView.getContext()));
        }

    }


}
