/*
 * Hosts a WebView page whose address arrives as the intent extra "url", with a progress bar and
 * two header controls. getLayout stores that extra in url, and initView configures the WebView,
 * registers a JavaScript bridge named App, loads url and installs the clients that route links,
 * downloads and progress updates. Links that are not web URLs go through handleUrlIntent, which
 * tries a matching app first and then a market page for the link's package. The back key and the
 * back image both go through goBackOrFinish, so they step back through page history before closing
 * the activity.
 */
package com.selnelor.adwkod.ppqzst.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;

import java.net.URISyntaxException;

public class Web_Activity extends MainActivity {

    /**
     * Target address read from the launching intent; null when the "url" extra is absent.
     */
    public String url;
    public TextView titleView;
    public WebView webView;
    public ProgressBar progressBar;
    public ImageView backButton;

    @Override
    public int getLayout() {
        // initView later passes this value to loadUrl, so it has to be read before initView runs.
        url = getIntent().getStringExtra("url");
        return R.layout.activity_web;
    }

    @Override
    public void initNetData() {
    }

    @Override
    public void initView() {
        titleView   =   findViewById(R.id.id_title);
        // Tapping the title closes the page outright and skips page history, unlike the back
        // image.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar =   findViewById(R.id.progressBar);
        backButton  =   findViewById(R.id.id_fanhui);
        // The back image walks back through WebView history first and closes the activity only
        // when no history remains.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });

        webView     =   findViewById(R.id.id_webview);
        WebSettings websetting = webView.getSettings();
        // DOM storage and JavaScript are both switched on; page scripts need JavaScript enabled to
        // reach the App bridge at all.
        websetting.setDomStorageEnabled(true);
        websetting.setAllowFileAccess(true); // 设置允许访问文件数据
        websetting.setGeolocationEnabled(true);
        // HTTPS pages will not load HTTP subresources; such loads are blocked rather than
        // upgraded.
        websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        websetting.setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts as window.App; only methods marked @JavascriptInterface
        // are callable, so a page can call App.backApp() to close this activity.
        webView.addJavascriptInterface(new JsBridge(this), "App");//JS交互

        // LOAD_NO_CACHE sends every load to the network, so an offline device shows a load error
        // instead of a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        //加载网页
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                try {
                    view.loadUrl(request.getUrl().toString());
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });

        // Routes each navigation through handleUrl: true means the link was consumed here,
        // otherwise the default handling loads it in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            //非网页链接交给外部应用处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (handleUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are handed as ACTION_VIEW to any app that can open the URL instead of
                // being saved by this activity; if no app matches, nothing happens.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress above 90 counts as finished: at 95 the bar hides, at 50 it shows and
                // reads 50. A later load reporting lower progress makes the bar visible again.
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }


    /**
     * Object exposed to page JavaScript as App; its annotated methods are invoked on a WebView
     * background thread, not the UI thread.
     */
    public class JsBridge {

        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * 供 JS 调用，不做任何处理
         */
        @JavascriptInterface
        public void showDialog(String name) {
        }

        // 关闭当前页面
        @JavascriptInterface
        public void backApp(){
            // finish() belongs to the enclosing activity, so App.backApp() closes the whole page
            // without stepping back through history.
            finish();
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it goes through page history first; other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Always passes true, so a non-web link that cannot be launched is still reported as handled
     * and is never loaded into the WebView.
     */
    private boolean handleUrl(WebView view, String url) {
        return handleUrlIntent(view, url, true);
    }
    /**
     * Returns false only for web URLs, leaving them to the WebView; any other link returns true
     * when an app or market page is launched, and checkNonWebApp on every failure.
     * URI_INTENT_SCHEME parsing turns an intent: URI into its encoded action, data and package,
     * and other schemes into an ACTION_VIEW intent on that data.
     */
    private boolean handleUrlIntent(WebView view, String url, boolean checkNonWebApp) {
        if (isWebUrl(url)) {
            return false;
        }
        final Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            // An unparsable link is reported as handled when checkNonWebApp is true, so it is not
            // loaded either.
            return checkNonWebApp;
        }
        // Requiring BROWSABLE and clearing component and selector means only activities declared
        // openable from links can receive it, never a component named inside the URI.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        // Strips URI-grant flags a page could set through an intent: URI, so the launched app gets
        // no access to this app's content URIs.
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        // No activity matches: try the store page for the intent's package, otherwise fall back to
        // checkNonWebApp.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            return openInMarket(intent) || checkNonWebApp;
        }
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return checkNonWebApp;
        }
    }
    private boolean openInMarket(Intent intent) {
        String schemePackage = intent.getPackage();
        if(null != schemePackage) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + schemePackage));
            try {
                startActivity(marketIntent);
                return true;
            } catch (ActivityNotFoundException ainf) {
                return false;
            }
        }
        return false;
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
    private boolean isWebUrl(String url) {
        // A URL counts as web when the Patterns.WEB_URL regex matches the whole string or URLUtil
        // recognises its scheme; either one keeps it in the WebView.
        return Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url);
    }
}
