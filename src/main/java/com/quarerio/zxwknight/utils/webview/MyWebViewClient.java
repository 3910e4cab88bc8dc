/*
 * WebView client that loads http, https and file links in the same view and sends every other URL
 * to an outside app as an ACTION_VIEW intent. It tells an optional listener the URL of each
 * finished page.
 */
package com.quarerio.zxwknight.utils.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links inside the WebView, hands other schemes (mail, tel, market...) to the apps
 * that handle them, and tells the listener when a page has loaded.
 */
public class MyWebViewClient extends WebViewClient {
    private final Activity activity;
    private OnHttpClickListener listener;

    public MyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public void setOnHttpClickListener(OnHttpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback passes the URL to the string version, so both go through the
        // same rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            // Returns true after loading the page itself, so the WebView does not start a second
            // load of the same URL.
            view.loadUrl(url);
            return true;
        }
        // If no app handles the URL, the exception is printed. True is still returned, so the
        // WebView never tries to load the non-web URL itself.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Without a listener, finished pages are not reported.
        if (listener != null) {
            listener.onHttpOver(url);
        }
    }

    public interface OnHttpClickListener {
        void onHttpOver(String url);
    }
}
