/*
 * Launches the web screen on a page URL of the stub backend and checks how it sets up its WebView,
 * hands an intent: link off to another app, closes from its title and survives a download that no
 * app can open. Both tests read the activity's webView and titleView fields directly. They also
 * drive the WebViewClient and DownloadListener that the ShadowWebView captured.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageLoadsAndExternalLinksLoseUriGrants() throws Exception {
        String url = AppHost.boot().host() + "/h5/repay?sn=SN7";
        Web_Activity activity = AppHost.launch(Web_Activity.class, new Intent().putExtra("url", url));
        // The shadow records the URL loaded and the client, JavaScript interface and download
        // listener that the activity installed, which the later checks read back.
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        assertTrue(web.getJavascriptInterface("App") instanceof Web_Activity.JsBridge);

        // The link's launchFlags ask for URI grant bits, and the intent started below must carry
        // neither the read nor the write grant.
        String link = "intent://share#Intent;scheme=chat;launchFlags=0x3;end";
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("chat://share")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.chat";
        info.activityInfo.name = "ShareActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(chat, info);
        // Returning true means the WebView does not load the link itself.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, link));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("chat://share", started.getDataString());
        assertEquals(0, started.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

        activity.titleView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadNoAppCanViewKeepsThePage() throws Exception {
        String url = AppHost.boot().host() + "/h5/repay?sn=SN7";
        Web_Activity activity = AppHost.launch(Web_Activity.class, new Intent().putExtra("url", url));
        // With this set, starting an activity that nothing resolves throws
        // ActivityNotFoundException, so the page stays open only if the download path handles that
        // failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("blob:" + url, "", "", "application/pdf", 1);
        assertFalse(activity.isFinishing());
    }
}
