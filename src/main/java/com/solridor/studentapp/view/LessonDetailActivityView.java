/*
 * Shows one lesson: its title, an HTML description in one WebView, and its media URL loaded into a
 * second, script-enabled WebView. setData copies the entries into the view's own list and uses
 * only the first one. The touch listener added in setActionListeners reads that same list to open
 * FullScreenVideoActivity with the media URL on the first touch after each setData. The toolbar
 * gets a back arrow, the lesson title text and, when an app colour is set, that colour. A separate
 * JCVideoPlayerStandard player is prepared in initView and gets a URL only through initPlayer.
 */
package com.solridor.studentapp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;
import com.solridor.studentapp.activity.FullScreenVideoActivity;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.LessonDetailEntity;
import com.solridor.studentapp.utils.Misc;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class LessonDetailActivityView extends BaseView {


    public JCVideoPlayerStandard videoPlayer;
    TextView title;
    WebView webview;
    RelativeLayout videoRL;
    ArrayList<LessonDetailEntity> list;
    WebView videoWebView;
/**
 * Set once the full-screen player has been opened, so later touches on the same lesson do not open
 * it again; setData clears it.
 */
boolean hasTouch = false;
    String TAG = LessonDetailActivityView.class.getName();
    public LessonDetailActivityView(Controller controller) {
        super(controller);
    }
TextView toolbarText;
    @Override
    protected int getViewLayout() {
        return R.layout.view_lesson_detail_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.viemoPlayer);
        title = (TextView) findViewById(R.id.title1);
        webview=(WebView) findViewById(R.id.webview);
        videoWebView=(WebView) findViewById(R.id.videoWebView);
        list = new ArrayList<>();

        // The video page gets JavaScript, app cache and DOM storage, and WebViewActivityClient
        // keeps its link loads inside this WebView.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        videoWebView.setWebViewClient(new WebViewActivityClient());


        // Hides the player's battery, back and tiny-back controls and shows its loading spinner
        // until a video is set up.
        videoPlayer.battery_level.setVisibility(View.GONE);
        videoPlayer.backButton.setVisibility(View.GONE);
        videoPlayer.tinyBackImageView.setVisibility(View.GONE);
        videoPlayer.loadingProgressBar.setVisibility(View.VISIBLE);


    }

    @Override
    protected int getProgressBarId() {
        return R.id.progress;
    }

    @Override
    protected void setActionListeners() {

videoWebView.setOnTouchListener(new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // First touch on the embedded video opens it full screen
        if (!hasTouch&&list.size()>0&&URLUtil.isValidUrl( list.get(0).getLessonMediaURL())) {
            hasTouch = true;
            Intent intent = new Intent(getBaseActivity(), FullScreenVideoActivity.class);
                intent.putExtra("key_data", list.get(0).getLessonMediaURL());
            getBaseActivity().startActivity(intent);
        }
        // Returning false leaves the touch unconsumed, so the WebView still receives it.
        return false;
    }
});


    }

    public void setData(ArrayList<LessonDetailEntity> list){
        // Clears the flag so the first touch on the new lesson can open full screen again.
        hasTouch= false;
        this.list.clear();
        this.list.addAll(list);
        // Only the first entry is used; the video page loads only with a network connection and a
        // valid URL, while the title and description are shown either way.
        if(Misc.isNetworkAvailable(getBaseActivity())){
            if(URLUtil.isValidUrl(list.get(0).getLessonMediaURL())){
                Log.d("LessonURL: ",list.get(0).getLessonMediaURL());
                videoWebView.loadUrl(list.get(0).getLessonMediaURL());
            }
        }
        else{

            showToast("No Internet Connection");

        }
        title.setText(list.get(0).getLessonTitle());
        Log.d(TAG,""+list.get(0).getLessonDescription());
        // The description is rendered as UTF-8 HTML text with a null base URL.
        webview.loadDataWithBaseURL(null,list.get(0).getLessonDescription(),"text/html","utf-8",null);


    }

    public WebView getVideoWebView() {
        return videoWebView;
    }

    public void setVideoWebView(WebView videoWebView) {
        this.videoWebView = videoWebView;
    }



    /**
     * Adds the back arrow and the lesson title text, then tints the bar when an app colour is set.
     */
    @Override
    protected void onToolBarSetup(Toolbar toolbar) {
        super.onToolBarSetup(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText = toolbar.findViewById(R.id.toolbarText);
        toolbarText.setText(R.string.lesson);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        getBaseActivity().setSupportActionBar(toolbar);
        // A colour of zero leaves the default look; any other value tints the bar and the title.
        if(Misc.getAppColor(getBaseActivity())!=0)
            setViewColors() ;


    }


    private void setViewColors() {
        // The same app colour fills both the action bar background and the title text's
        // background.
        getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Misc.getAppColor(getBaseActivity())));
        toolbarText.setBackgroundColor(Misc.getAppColor(getBaseActivity()));



    }



    /**
     * Keeps link loads inside the video WebView; the page start and finish hooks only call the
     * base class.
     */
    public class WebViewActivityClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public void initPlayer(String url){
        // Normal (in-layout) screen mode and an empty title.
        videoPlayer.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
    }
}
