package com.belnetec.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class mmdlbrowser_olTest {
    mmdlbrowser_ol activity;
    WebView web;
    ShadowWebView shadowWeb;

    @Before public void start() {
        activity = Robolectric.buildActivity(mmdlbrowser_ol.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        web = activity.web_view;
        shadowWeb = shadowOf(web);
    }

    @Test public void startOpensHomePage() {
        assertTrue(shadowWeb.getLastLoadedUrl().matches("http://www\\.home\\.example/\\?device=" + activity.getDeviceName() + "&token=\\d+"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowWeb.getJavascriptInterface("Android"));
        assertNotNull(activity.zawgyi);
        assertNotNull(activity.adblock);
        assertEquals(0, ((android.widget.FrameLayout) activity.findViewById(R.id.ad)).getChildCount());
    }
}
