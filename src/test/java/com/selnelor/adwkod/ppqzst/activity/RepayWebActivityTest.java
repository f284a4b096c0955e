/*
 * Tests the repayment web page screen and the chat screen it opens. setUp resets the stub backend
 * and launches RepayWebActivity with the repay page URL for order SN100. Each test works through
 * the Robolectric shadow of the WebView and calls the WebViewClient and WebChromeClient callbacks
 * directly, with no real page load.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class RepayWebActivityTest {

    private StubBackend backend;
    private RepayWebActivity activity;
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
        activity = AppHost.launch(RepayWebActivity.class, new Intent().putExtra("url", backend.repayPageUrl("SN100")));
        web = shadowOf(activity.webView);
    }

    @Test
    public void repayPageLoadsWithAppBridgeAndProgress() {
        assertEquals(backend.repayPageUrl("SN100"), web.getLastLoadedUrl());
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        // Pages load without cache, and mixed HTTP content is never allowed.
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        // At 40 the bar shows the value; at 95 it is already hidden, so the bar goes away before
        // the page reports 100.
        web.getWebChromeClient().onProgressChanged(activity.webView, 95);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        ((RepayWebActivity.AppJsBridge) web.getJavascriptInterface("App")).backApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void externalSchemesAreHandedToOtherApps() {
        WebViewClient client = web.getWebViewClient();
        // Links on the backend's own host return false, so the WebView keeps loading them itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, backend.host() + "/h5/repay?sn=SN2"));
        Intent bank = new Intent(Intent.ACTION_VIEW, Uri.parse("bankapp://pay?sn=SN100")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.bank.app";
        info.activityInfo.name = "PayActivity";
        // Registering an activity for the bankapp intent makes it resolvable, so the link is
        // handed to that app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(bank, info);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "bankapp://pay?sn=SN100"));
        assertEquals("bankapp://pay?sn=SN100", shadowOf(activity).getNextStartedActivity().getDataString());
        // No app is registered for this intent: URI, so its package is sent to the market details
        // page instead.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "intent://pay#Intent;scheme=ewallet;package=com.ewallet;end"));
        assertEquals("market://details?id=com.ewallet", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        // While the page has history, back steps back once and the screen stays open. With no
        // history, the back key finishes the screen.
        web.setCanGoBack(true);
        activity.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceButtonOpensChatWhoseCloseFinishes() throws Exception {
        activity.serviceButton.performClick();
        ChatActivity chat = (ChatActivity) AppHost.launchNext();
        // The chat view is the first child of parentLayout. Inside it are a WebView and then a
        // "Tutup" close label.
        ViewGroup chatView = (ViewGroup) chat.parentLayout.getChildAt(0);
        assertTrue(chatView.isShown() && chatView.getChildAt(0) instanceof WebView);
        TextView close = (TextView) chatView.getChildAt(1);
        assertEquals("Tutup", close.getText().toString());
        close.performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void chatGetsTheFileItsPageAskedFor() {
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent());
        WebView page = (WebView) ((ViewGroup) chat.parentLayout.getChildAt(0)).getChildAt(0);
        Uri[][] picked = new Uri[1][];
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The chooser starts the page's own pick intent. The data URI from the result goes to the
        // callback as a one-element array.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return pick; }
        });
        Uri photo = Uri.parse("content://media/photo/1");
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
    }
}
