package com.solridor.studentapp.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.utilities.StringUtility;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.Button;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.fragment.SettingsFragment;
import com.squareup.picasso.Picasso;

/**
 * The user's name and picture, with a button to pick a new picture.
 */
public class SettingsFragmentView extends BaseView {

    /**
     * Gets the picked picture back from the image chooser.
     */
    public interface ImageListener {
        void setImage(Bitmap userImage, String picturePath);
    }

    ImageView userImage;
    TextView userName;
    Button changePicture;

    public SettingsFragmentView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_settings_fragment;
    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void onCreate() {
        userImage = findViewById(R.id.userImage);
        userName = findViewById(R.id.userName);
        changePicture = findViewById(R.id.changePicture);
        userName.setText(AppConfig.getInstance().getAppUserEntity().getName());
        // The upload SettingsFragment saved (Base64) shows first; after a sign-in the field holds
        // the login's image URL instead, and the login's picture shows.
        String upload = AppConfig.getInstance().getAppUserEntity().getUserImage();
        String picture = AppConfig.getInstance().getAppUserEntity().getPicture();
        if (!StringUtility.isEmptyOrNull(upload) && !URLUtil.isNetworkUrl(upload)) {
            byte[] image = Base64.decode(upload, Base64.DEFAULT);
            userImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        } else if (!StringUtility.isEmptyOrNull(picture)) {
            Picasso.with(getBaseActivity()).load(picture).into(userImage);
        }
    }

    @Override
    protected void setActionListeners() {
        changePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingsFragment) controller).selectProfileImage();
            }
        });
    }

    /**
     * Shows the picture at this path or content uri.
     */
    public void setUserImage(String picturePath) {
        userImage.setImageURI(Uri.parse(picturePath));
    }
}
