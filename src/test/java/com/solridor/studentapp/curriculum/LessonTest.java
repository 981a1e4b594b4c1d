/*
 * Starts LessonDetailActivity directly with lesson 7101 as key_data and reads its base view's
 * player and web views. The expected URLs are built from the portal's API URL, so the test follows
 * whatever address the portal runs on.
 */
package com.solridor.studentapp.curriculum;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.solridor.start.Screens;
import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.FullScreenVideoActivity;
import com.solridor.studentapp.activity.LessonDetailActivity;
import com.solridor.studentapp.view.LessonDetailActivityView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lesson shows its text and hands the player the video file from the video host's config;
 * touching the video opens it full screen.
 */
public class LessonTest extends StandInBase {

    @Test
    public void theLessonPlaysItsVideoAndOpensFullScreen() {
        signIn("alex@studio.example", "secret1");
        Intent intent = new Intent().putExtra("key_data", "7101");
        LessonDetailActivity lesson = Robolectric.buildActivity(LessonDetailActivity.class, intent).setup().get();
        LessonDetailActivityView view = (LessonDetailActivityView) lesson.getBaseView();
        // Removing the /api.ashx/ suffix leaves the server root that the media and video paths are
        // appended to.
        String root = portal.getApiUrl().replace("/api.ashx/", "");
        // The player URL starts empty and is filled once the lesson loads, so the wait comes
        // before any assertion.
        assertTrue(Screens.waitFor(() -> !view.videoPlayer.url.isEmpty()));
        assertEquals(root + "/media/1001.mp4", view.videoPlayer.url);
        assertTrue(Screens.texts(lesson.findViewById(R.id.title1)).contains("Front stance"));
        // The lesson text goes in as HTML through loadDataWithBaseURL, and the shadow returns the
        // data of the last such load.
        assertEquals("<p>Feet shoulder width, front knee bent.</p>", shadowOf((WebView) lesson.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        assertEquals(root + "/video/1001", shadowOf(view.getVideoWebView()).getLastLoadedUrl());

        // A single ACTION_DOWN at (10, 10) with no meta state is enough to open the full-screen
        // player.
        view.getVideoWebView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        FullScreenVideoActivity video = (FullScreenVideoActivity) Screens.next(lesson);
        // The full-screen activity loads the same video page as the lesson.
        assertEquals(root + "/video/1001", shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
