/*
 * Loads a lesson in two chained requests. getLessonDetail posts the lesson id and gives the reply
 * list to the view. Then getVideoConfig fetches the player config for the first entry's media URL
 * and hands the first progressive file URL to the view's player. The video player is tied to the
 * activity: every video is released on pause, and back goes to the player first, so a press the
 * player consumes does not close the screen.
 */
package com.solridor.studentapp.activity;

import android.os.Bundle;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.ServiceCallback;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.activity.base.BaseActivity;
import com.solridor.studentapp.config.AppConfig;
import com.solridor.studentapp.entity.VimeoConfigRes;
import com.solridor.studentapp.service.ServiceFactory;
import com.solridor.studentapp.service.response.LessonDetailResponse;
import com.solridor.studentapp.view.LessonDetailActivityView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import okhttp3.ResponseBody;

/**
 * The lesson in "key_data" (its id): its text, then its video, whose file URL is read from the
 * video host's player config at the media URL + "/config".
 */
public class LessonDetailActivity extends BaseActivity {

    @Override
    protected BaseView getViewForController(Controller controller) {
        return new LessonDetailActivityView(controller);
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLessonDetail(getIntent().getStringExtra("key_data"));
    }

    private void getLessonDetail(String lessonID) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "getLessonDetail");
        map.put("accessAPIKey", "YOUR_ACCESS_API_KEY");
        map.put("locationID", AppConfig.getInstance().getAppUserEntity().getLocationID());
        map.put("contactID", AppConfig.getInstance().getAppUserEntity().getContactID());
        map.put("lessonID", lessonID);
        ((ServiceFactory) serviceFactory).getService().GetLessonDetail(map)
                .enableRetry(false).enqueue(new ServiceCallback<LessonDetailResponse>(this, this) {
            @Override
            protected void onSuccess(LessonDetailResponse obj, int statusCode) {
                // An empty list skips both the view update and the video request.
                if (!obj.getList().isEmpty()) {
                    ((LessonDetailActivityView) view).setData(obj.getList());
                    // Only the first entry's media URL is used for the video.
                    getVideoConfig(obj.getList().get(0).getLessonMediaURL());
                }
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    private void getVideoConfig(String mediaURL) {
        // A null or malformed media URL stops here, so no config request is sent.
        if (!URLUtil.isValidUrl(mediaURL)) {
            return;
        }
        ((ServiceFactory) serviceFactory).getService().getVimeoConfigs(mediaURL + "/config")
                .enableRetry(false).enqueue(new ServiceCallback<ResponseBody>(this, this) {
            // The body arrives raw and is parsed with Gson here, not by the service layer.
            @Override
            protected void onSuccess(ResponseBody obj, int statusCode) {
                try {
                    // The body string can be read only once, so it is passed straight to Gson.
                    VimeoConfigRes config = new Gson().fromJson(obj.string(), VimeoConfigRes.class);
                    ((LessonDetailActivityView) view).initPlayer(config.getRequest().getFiles().getProgressive().get(0).getUrl());
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String offlineMessage, int statusCode) {
                showToast(offlineMessage);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen goes to the background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
