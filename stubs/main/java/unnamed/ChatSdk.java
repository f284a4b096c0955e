// Stand-in for the SalesMartly chat plug-in's Android API (outside code, not served): a WebView chat page.
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The chat plug-in: a web page that loads the plug-in script, shown in a view attached to the
 * host's layout, with a close control on top. Files the page asks for are picked by another
 * activity whose result the host hands back through handleActivityResult.
 */
public final class ChatSdk {

    /** Request code of the file chooser the chat page starts. */
    private static final int FILE_CHOOSER_REQUEST = 7101;

    private static Activity host;
    private static String scriptUrl;
    private static FrameLayout chatView;
    private static WebView webView;
    private static ChatCloseListener closeListener;
    private static ValueCallback<Uri[]> fileCallback;

    private ChatSdk() {
    }

    /**
     * Remembers the host activity and the URL of the plug-in script.
     */
    public static void loadPlugin(Activity activity, String url) {
        host = activity;
        scriptUrl = url;
    }

    /**
     * Builds the chat view: the web page and the close control.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initSdk(Activity activity) {
        host = activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                host.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
                return true;
            }
        });
        TextView close = new TextView(activity);
        close.setText("Tutup");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF2F6BFF);
        close.setPadding(32, 16, 32, 16);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        chatView = new FrameLayout(activity);
        chatView.setVisibility(View.GONE);
        chatView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        chatView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Puts the chat view into the given layout, filling it.
     */
    public static void attachTo(ViewGroup parent) {
        if (chatView.getParent() != null) {
            ((ViewGroup) chatView.getParent()).removeView(chatView);
        }
        parent.addView(chatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the chat page with the plug-in script and shows it.
     */
    public static void open() {
        String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<script src=\"" + scriptUrl + "\"></script></head><body></body></html>";
        webView.loadDataWithBaseURL(scriptUrl, page, "text/html", "utf-8", null);
        chatView.setVisibility(View.VISIBLE);
    }

    public static void setOnCloseListener(ChatCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Hands a picked file to the page that asked for it; no data means nothing was picked.
     */
    public static void handleActivityResult(int requestCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || fileCallback == null) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        fileCallback.onReceiveValue(uri == null ? null : new Uri[] {uri});
        fileCallback = null;
    }
}
