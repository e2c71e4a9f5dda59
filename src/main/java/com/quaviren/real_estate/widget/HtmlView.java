package com.quaviren.real_estate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that shows an HTML string and can hand tapped links to a listener.
 */
public class HtmlView extends WebView {

    public HtmlView(Context context) {
        super(context);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface UrlListener {
        /**
         * Return true when the link was handled, false to load it in this view.
         */
        boolean onUrlClick(String url);
    }

    /**
     * Replaces the WebViewClient, so a later setWebViewClient drops the listener.
     */
    public HtmlView urlClick(UrlListener listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener.onUrlClick(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return listener.onUrlClick(request.getUrl().toString());
            }
        });
        return this;
    }

    public void setHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
