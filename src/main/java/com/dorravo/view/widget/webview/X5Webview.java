package com.dorravo.view.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Tencent X5 web view with JavaScript on; links open inside it. */
public class X5Webview extends WebView {

    public X5Webview(Context context) {
        this(context, null);
    }

    public X5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // A plain client keeps followed links in this view instead of handing them to a browser.
        setWebViewClient(new WebViewClient());
    }
}
