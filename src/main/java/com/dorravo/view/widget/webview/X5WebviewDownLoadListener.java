/*
 * Hands each download from the web view to whatever app handles its url by starting a VIEW intent;
 * only the url argument is used.
 */
package com.dorravo.view.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

public class X5WebviewDownLoadListener implements DownloadListener {

    private final Context context;

    public X5WebviewDownLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
