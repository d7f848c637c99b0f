package com.belnetec.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class mmdlbrowser_olTest {
    mmdlbrowser_ol activity;
    WebView web;
    ShadowWebView shadowWeb;
    WebViewClient client;

    @Before public void start() {
        activity = Robolectric.buildActivity(mmdlbrowser_ol.class).setup().get();
        idle(0);
        web = activity.web_view;
        shadowWeb = shadowOf(web);
        client = shadowWeb.getWebViewClient();
    }

    void idle(long millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)); }
    // Plays the page: answers the last evaluateJavascript with the JSON string a page would give.
    void answer(String json) { shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue(json); }
    // Plays the page handing its ad hosts to the Android bridge.
    void adHosts(String list) { ((mmdlbrowser_ol.WebAppInterface) shadowWeb.getJavascriptInterface("Android")).getadsites(list); }
    int icon() { return shadowOf(activity.zawgyi.getIcon()).getCreatedFromResId(); }
    String title() { return activity.getSupportActionBar().getTitle().toString(); }
    AlertDialog latestDialog() { return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(); }
    String message() { return shadowOf(latestDialog()).getMessage().toString(); }
    View field(int index) { return ((LinearLayout) shadowOf(latestDialog()).getView()).getChildAt(index); }
    AlertDialog findWebsite() { shadowOf(activity).clickMenuItem(R.id.setting); return latestDialog(); }
    void click(AlertDialog dialog, int button) { dialog.getButton(button).performClick(); idle(0); }

    @Test public void startOpensHomePage() {
        assertTrue(shadowWeb.getLastLoadedUrl().matches("http://www\\.home\\.example/\\?device=" + activity.getDeviceName() + "&token=\\d+"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(shadowWeb.getJavascriptInterface("Android") instanceof mmdlbrowser_ol.WebAppInterface);
        assertEquals(R.drawable.zgb, icon());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad)).getChildCount());
    }

    @Test public void findWebsiteLoadsTypedAddresses() {
        AlertDialog dialog = findWebsite();
        assertEquals("Find Website\n", message());
        assertEquals(View.INVISIBLE, web.getVisibility());
        EditText edit = (EditText) field(0);
        field(2).performClick();
        assertEquals(web.getUrl(), edit.getText().toString());
        edit.setText("one.example/page");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://one.example/page", shadowWeb.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());

        findWebsite();
        edit = (EditText) field(0);
        edit.setText("https://two.example/");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://two.example/", shadowWeb.getLastLoadedUrl());
        assertFalse(latestDialog().isShowing());

        click(findWebsite(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, shadowWeb.getReloadInvocations());
        findWebsite().cancel();
        idle(0);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test public void failedTypedAddressFallsBackToSearch() {
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", shadowWeb.getLastLoadedUrl());
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith("http://www.home.example/"));
        AlertDialog dialog = findWebsite();
        ((EditText) field(0)).setText("cats & dogs");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", "http://cats & dogs");
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", shadowWeb.getLastLoadedUrl());
        // Offline, the search fails too: it is not asked again.
        web.loadUrl("about:blank");
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", "https://www.google.com/search?q=cats%20%26%20dogs");
        assertEquals("about:blank", shadowWeb.getLastLoadedUrl());
    }

    @Test public void adHostsAreBlockedCountedAndReset() {
        adHosts("ads.example,track.example");
        client.onPageStarted(web, "http://news.example/", null);
        assertNotNull(client.shouldInterceptRequest(web, "http://ads.example/banner.js"));
        assertNotNull(client.shouldInterceptRequest(web, "https://track.example/pixel?id=1"));
        assertNull(client.shouldInterceptRequest(web, "http://news.example/app.js"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://ads.example/landing"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://news.example/next"));
        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals("3", activity.adblock.getTitle().toString());
        assertEquals("1 - ads.example\n2 - track.example\n3 - ads.example\n", activity.blockedlist);

        client.onPageStarted(web, "http://news.example/next", null);
        assertEquals("0", activity.adblock.getTitle().toString());
        assertEquals(0, activity.adblockedunits + activity.adblockedsevereunits);
        assertEquals("", activity.blockedlist);
    }

    @Test public void onlyTheWholeHostIsMatchedAgainstTheAdList() {
        adHosts("ads.example");
        assertNull(client.shouldInterceptRequest(web, "http://cdn.ads.example/a.js"));
        assertNull(client.shouldInterceptRequest(web, "http://news.example/ads.example"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://ads.example.org/"));
        assertEquals(0, activity.adblockedunits + activity.adblockedsevereunits);
    }

    @Test public void blockedAdsReportShowsBothCounts() {
        adHosts("ads.example");
        client.onPageStarted(web, "http://news.example/", null);
        client.shouldInterceptRequest(web, "http://ads.example/a.js");
        client.shouldInterceptRequest(web, "http://ads.example/b.js");
        client.shouldOverrideUrlLoading(web, "http://ads.example/landing");
        shadowOf(activity).clickMenuItem(R.id.adblock);
        assertEquals("Dangerous Ads Blocker", shadowOf(latestDialog()).getTitle().toString());
        assertEquals("Blocked Deceptive Ads - 2\nBlocked Severe Ads - 1", message());
    }

    @Test public void zawgyiFontIsInjectedUntilPageChanges() {
        shadowWeb.pushEntryToHistory("http://one.example/");
        shadowWeb.pushEntryToHistory("http://two.example/");
        Runnable[] resets = {
            () -> client.onPageStarted(web, "http://three.example/", null),
            () -> client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", "http://three.example/"),
            () -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)),
            () -> click(findWebsite(), DialogInterface.BUTTON_NEUTRAL)};
        for (Runnable reset : resets) {
            shadowOf(activity).clickMenuItem(R.id.zawgyi);
            assertEquals(R.drawable.zga, icon());
            assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("zawgyi.css"));
            reset.run();
            assertEquals(R.drawable.zgb, icon());
        }
    }

    @Test public void progressAndTitleFollowThePage() {
        client.onPageStarted(web, "http://news.example/", null);
        assertEquals("Loading ...", title());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 45);
        assertEquals("Loading 45 %", title());
        assertTrue(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_container)).isRefreshing());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(web.getTitle(), title());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_container)).isRefreshing());
    }

    void openloadLinkFound() {
        client.onPageFinished(web, "https://openload.co/f/AbC123/movie.mp4");
        assertEquals("Download Link Found\n", message());
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("streamurj"));
        assertEquals(View.INVISIBLE, activity.btndownload.getVisibility());
        answer("\"AbC123~xyz\"");
        assertEquals("http://www.openload.co/stream/AbC123~xyz", activity.universaldownloadlink);
        assertEquals(View.VISIBLE, activity.btndownload.getVisibility());
    }

    @Test public void openloadPageGivesStreamLink() { openloadLinkFound(); }

    @Test public void downloadVideoOpensTheLinkAfterTheInterstitial() {
        openloadLinkFound();
        for (int tap = 0; tap < 2; tap++) {
            activity.btndownload.performClick();
            idle(0);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://www.openload.co/stream/AbC123~xyz", view.getDataString());
        }
    }

    @Test public void soliddriveTimerLinkIsFollowed() {
        client.onPageFinished(web, "https://soliddrive.co/f/abc");
        assertEquals("Finding Download Link ...\n", message());
        idle(6999);
        assertNull(shadowWeb.getLastEvaluatedJavascript());
        idle(1);
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("download-timer"));
        answer("\"\\u003Ca href=\\\"https://soliddrive.co/f/abc?pt=tok42\\\">Download\\u003C/a>\"");
        assertEquals("https://soliddrive.co/f/abc?pt=tok42", shadowWeb.getLastLoadedUrl());
        assertFalse(latestDialog().isShowing());

        client.onPageFinished(web, "https://soliddrive.co/f/def");
        idle(7000);
        answer("null");
        assertEquals("Error !", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    String soliddriveToken(String pageSource) {
        client.onPageFinished(web, "https://soliddrive.co/f/abc?pt=tok42");
        idle(2000);
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("innerHTML"));
        assertEquals(View.INVISIBLE, activity.btndownload.getVisibility());
        answer(pageSource);
        return activity.universaldownloadlink;
    }

    @Test public void soliddriveTokenGivesDownloadLink() {
        assertEquals("https://dl.example/v.mp4?download_token=t1",
                soliddriveToken("\"\\u003Ca href=\\\"https://dl.example/v.mp4?download_token=t1\\\">Get\\u003C/a>\""));
        assertEquals("https://dl.example/v.mp4?download_token=t1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.btndownload.getVisibility());
    }

    @Test public void soliddriveLinkIsCutBetweenItsOwnQuotes() {
        assertEquals("https://dl.example/w.mp4?download_token=t2",
                soliddriveToken("\"\\u003Cscript>var x=\\\"y\\\"; var u='https://dl.example/w.mp4?download_token=t2'; f(\\\"z\\\");\\u003C/script>\""));
    }

    @Test public void soliddrivePageWithoutTokenShowsError() {
        assertEquals("", soliddriveToken("\"\\u003Cp>gone\\u003C/p>\""));
        assertEquals("Error !", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    @Test public void adflyIsSkippedAndOtherPagesAreLeftAlone() {
        client.onPageFinished(web, "http://news.example/");
        answer("\"\\u003Cp>news\\u003C/p>\"");
        idle(7000);
        assertNull(latestDialog());
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("innerHTML"));

        client.onPageFinished(web, "http://adf.ly/abc");
        answer("\"\\u003Ca href=\\\"http://adf.ly/advertiser/advertising\\\">ad\\u003C/a>\"");
        assertEquals("Auto Skipping adf.ly\n", message());
        idle(7000);
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("skip_bu2tton"));
        answer("\"http://target.example/file\"");
        assertEquals("http://target.example/file", shadowWeb.getLastLoadedUrl());
    }

    @Test public void backGoesBackThenCloses() {
        shadowWeb.pushEntryToHistory("http://one.example/");
        shadowWeb.pushEntryToHistory("http://two.example/");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }
}
