package com.solridor.studentapp.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.views.BaseView;
import com.solridor.studentapp.R;

/**
 * A web page filling the screen; links open inside it. Used by the Facebook, website and
 * full-screen video screens.
 */
public class WebPageView extends BaseView {

    WebView webView;

    public WebPageView(Controller controller) {
        super(controller);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.view_web_page;
    }

    @Override
    protected void onCreate() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setActionListeners() {
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
