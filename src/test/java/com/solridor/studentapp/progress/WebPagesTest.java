/*
 * Checks that choosing the three web entries in the drawer loads each one's own URL in Home's
 * WebView. The entries are opened one after another in the same Home.
 */
package com.solridor.studentapp.progress;

import android.webkit.WebView;

import com.solridor.studentapp.R;
import com.solridor.studentapp.StandInBase;
import com.solridor.studentapp.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's Facebook, Website and Privacy Policy entries load their pages.
 */
public class WebPagesTest extends StandInBase {

    @Test
    public void eachEntryLoadsItsPage() {
        HomeActivity home = home();
        openDrawer(home, "Facebook");
        assertEquals("https://facebook.example/maindojo", loaded(home));
        openDrawer(home, "Website");
        assertEquals("https://studio.example", loaded(home));
        openDrawer(home, "Privacy Policy");
        assertEquals("https://studio-portal.example/privacy-policy/", loaded(home));
    }

    /**
     * Reads the URL last loaded by the WebView Home now holds under R.id.webView, so each call
     * reflects the entry opened just before it.
     */
    private static String loaded(HomeActivity home) {
        return shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
