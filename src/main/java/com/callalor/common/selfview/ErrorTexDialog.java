/*
 * In debug builds only, logs the given text and renders it as HTML in a full-screen dialog's
 * WebView. The dialog must be shown before its window is resized and before its views are looked
 * up, since MyDialog sets its content in onCreate. Links tapped in the page load inside the same
 * WebView instead of leaving the dialog.
 */
package com.callalor.common.selfview;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalor.common.L;
import com.callalor.common.R;

public class ErrorTexDialog {

    private MyDialog dialog;
    private Context context;

    public ErrorTexDialog(Context context) {
        this.context = context;

    }

    public void show(String text) {
        // When L.isDebug is false, nothing is logged and no dialog is created.
        if (!L.isDebug) {
            return;
        }
        L.log(text);
        dialog = new MyDialog(context, R.style.MyDialog, R.layout.dialog_error);
        dialog.show();
        // Window attributes are changed after show() so the full-screen width and height apply to
        // the shown window.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        WebView webView = dialog.findViewById(R.id.id_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    // Returning true tells WebView the load was handled here; if loading throws,
                    // false lets WebView apply its default handling.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // A null base URL gives relative links in the HTML no base to resolve against.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

}
