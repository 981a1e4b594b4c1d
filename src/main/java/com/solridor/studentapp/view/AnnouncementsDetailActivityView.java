/*
 * Fills an announcement detail screen from one entity. onCreate binds the content views;
 * onToolBarSetup adds a back arrow, a fixed "Announcement" title and the saved theme colour;
 * setData copies the title, date, image and description into the bound views. setData needs
 * onCreate to have run first, because it writes to the views bound there.
 */
package com.solridor.studentapp.view;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.AnnouncementDetailEntity;
import com.solridor.studentapp.utils.Misc;
import com.squareup.picasso.Picasso;

/**
 * Announcement detail: title, date, image and the HTML description.
 */
public class AnnouncementsDetailActivityView extends BaseView {
    /**
     * Bound in onToolBarSetup rather than onCreate, because the view lives inside the toolbar.
     */
    TextView toolbarText;
    TextView title;
    TextView date;
    ImageView image;
    TextView description;

    public AnnouncementsDetailActivityView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_announcements_detail_activity;
    }

    @Override
    protected void onCreate() {
        title = findViewById(R.id.title);
        date = findViewById(R.id.date);
        image = findViewById(R.id.image);
        description = findViewById(R.id.description);
    }

    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbarText = toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText("Announcement");
        // A colour of 0 means none is configured, and the default theme colours are kept.
        if (Misc.getAppColor(getBaseActivity()) != 0) {
            // Both the action bar and the title text get the colour, so the text's own background
            // matches the bar instead of showing a different one.
            getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
            toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));
        }
    }

    public void setData(AnnouncementDetailEntity entity) {
        title.setText(entity.getTitle());
        date.setText(entity.getDate());
        // The image view is shown only for a non-empty URL and otherwise keeps its layout
        // visibility. Picasso shows app_icon while loading and again if the load fails.
        if (entity.getImage() != null && !entity.getImage().isEmpty()) {
            image.setVisibility(View.VISIBLE);
            Picasso.with(getBaseActivity()).load(entity.getImage())
                    .placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(image);
        }
        if (entity.getDescription() != null) {
            // Html.fromHtml renders the description's tags as styled text instead of raw markup; a
            // null description leaves the text view as it was.
            description.setText(Html.fromHtml(entity.getDescription()));
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void setActionListeners() {
    }
}
