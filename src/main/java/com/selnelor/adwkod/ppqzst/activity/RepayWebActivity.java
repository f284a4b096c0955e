/*
 * Hosts a WebView for a page whose address arrives as the "url" intent extra, with a back button,
 * a customer-service button that opens ChatActivity, and a progress bar. getLayout stores the
 * extra in url and initView loads it, so getLayout must run before initView. Links pass through
 * shouldHandleUrl: web addresses stay in the WebView, while other schemes are parsed into intents
 * and handed to a matching app, or to the store page of the intent's package. The back key and the
 * back button both step back through WebView history before closing the screen, and page scripts
 * can close it through the App bridge.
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

import com.selnelor.adwkod.ppqzst.MainActivity;
import com.selnelor.adwkod.ppqzst.R;

import java.net.URISyntaxException;

public class RepayWebActivity extends MainActivity {

    // 布局中的WebView
    public WebView webView;
    // URL字符串
    public String url;
    // 客服按钮
    public ImageView serviceButton;
    // 返回按钮
    public ImageView backButton;
    // 进度条
    public ProgressBar progressBar;

    /**
     * 客服按钮点击事件处理
     *
     * @param view 当前点击的视图
     */
    public final void openService(View view) {
        // 启动ChatActivity
        startActivity(new Intent(this, ChatActivity.class));
    }

    /**
     * 启动外部URL
     *
     * @param view       当前WebView
     * @param url        待启动的URL
     * @param allowMarket 无法启动时返回的值
     * @return 是否已处理该URL
     */
    public final boolean launchExternalUrl(WebView view, String url, boolean allowMarket) {
        // Anything that looks like a web address returns false, so the WebView loads it itself.
        if (isWebUrl(url)) {
            return false;
        }

        Intent intent;
        try {
            // Non-web schemes, such as intent: URIs, are parsed into an Intent. A string that
            // fails to parse returns allowMarket, which is true when reached through
            // shouldHandleUrl.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return allowMarket;
        }

        // Requiring BROWSABLE and clearing the component and the selector limits the launch to
        // activities that accept links from a browser, rather than a component named inside the
        // URL.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        // When no activity matches, the store page for the intent's package is tried; if that also
        // fails, the result is still allowMarket.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            return openMarket(intent) || allowMarket;
        }

        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return allowMarket;
        }
    }

    /**
     * 判断URL是否为网页URL
     *
     * @param url 待判断的URL
     * @return 是否为网页URL
     */
    public final boolean isWebUrl(String url) {
        // A string that passes either check counts as a web address.
        return Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url);
    }

    /**
     * 判断是否应该处理URL
     *
     * @param view WebView
     * @param url  待处理的URL
     * @return 是否应该处理该URL
     */
    public final boolean shouldHandleUrl(WebView view, String url) {
        // Passing true reports every non-web URL as handled, even when nothing could be launched,
        // so the WebView never tries to load it.
        return launchExternalUrl(view, url, true);
    }

    /**
     * 尝试从应用商店打开应用
     *
     * @param intent Intent对象
     * @return 是否成功打开应用商店
     */
    public final boolean openMarket(Intent intent) {
        String packageName = intent.getPackage();
        if (packageName != null) {
            // The market details URI carries the intent's package. An intent without a package has
            // no store page, so the method returns false.
            Intent mktIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            try {
                startActivity(mktIntent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * 后退按钮点击事件处理
     *
     * @param view 当前点击的视图
     */
    public final void onBackClick(View view) {
        goBackOrFinish();
    }

    /**
     * 判断是否可以回退或结束Activity
     */
    public final void goBackOrFinish() {
        // History is used one page at a time, and the screen closes only when the WebView has no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Besides returning the layout, this reads the "url" extra into url, which initView later
     * loads. A missing extra leaves url null.
     */
    @Override
    public int getLayout() {
        // 获取URL
        url = getIntent().getStringExtra("url");
        return R.layout.activity_repay_web;
    }

    @Override
    public void initNetData() {
    }

    @Override
    public void initView() {
        // 初始化进度条
        progressBar = findViewById(R.id.progressBar);
        // 初始化返回按钮
        backButton = findViewById(R.id.id_fanhui);
        backButton.setOnClickListener(this::onBackClick);
        // 初始化WebView
        webView = findViewById(R.id.id_webview);
        // 初始化客服按钮
        serviceButton = findViewById(R.id.iv_kefu);
        serviceButton.setOnClickListener(this::openService);

        // 设置WebView的相关属性
        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        // Mixed content is refused, so an https page will not load http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptEnabled(true);
        // Exposes AppJsBridge to page scripts as window.App. Only its @JavascriptInterface
        // methods, such as backApp, can be called from scripts.
        webView.addJavascriptInterface(new AppJsBridge(this), "App");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 加载URL
        webView.loadUrl(url);
        // 设置WebView的客户端
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 在webview内打开
                try {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web links are consumed here because shouldHandleUrl returns true for them.
                // Web links fall through to the default handling, which loads them in place.
                if (shouldHandleUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        // Downloads are not handled in the app: the file address goes to any app that can view it,
        // and if none exists the request is dropped without notice.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // 通过外部浏览器下载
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
                // Above 90 the bar is hidden, so at 91 it already disappears before the page
                // reports 100. At 90 or below it is shown with the current value.
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Java 与 JavaScript 交互的桥梁
     */
    public class AppJsBridge {
        // 上下文
        public Context context;

        public AppJsBridge(Context context) {
            this.context = context;
        }

        // 与 JS 交互时用到的方法，在 JS 里直接调用的
        @JavascriptInterface
        public void showDialog(String str) {
        }

        @JavascriptInterface
        public void backApp() {
            // 执行返回操作
            finish();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and follows the same history-then-finish rule as
        // the on-screen back button. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
