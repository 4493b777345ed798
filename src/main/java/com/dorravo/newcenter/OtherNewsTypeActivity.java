/*
 * Hosts a news page of a special type in a web view built in code and added to the
 * ll_other_news_type container, with the title, page URL and share bean read from the launching
 * intent. The init hooks create the web view and then add a chrome client to it. That client turns
 * JavaScript alerts into native dialogs and sends page file pickers to the system image chooser,
 * after which the URL is loaded. A picker request stores its upload callback in a field, and
 * onActivityResult later passes the chosen image to it, matched by request code 1 or 2, and clears
 * it. Page script can call sendInfo on the "android" object to open a gallery, and onDestroy tears
 * the web view down.
 */
package com.dorravo.newcenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newnet.pbgt.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.bean.NewsListBean;
import com.dorravo.newcenter.gallery.NewGallerys;
import com.dorravo.newcenter.gallery.NewsGalleryActivity;
import com.dorravo.utils.AppManager;
import com.dorravo.view.widget.webview.X5Webview;
import com.dorravo.view.widget.webview.X5WebviewDownLoadListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class OtherNewsTypeActivity extends BaseActivity {

    // Assigned by OtherNewsTypeActivity_ViewBinding when ButterKnife.bind runs in onCreate.
    @BindView(R.id.iv_base_tool_left)
    ImageView ivBaseToolLeft;
    @BindView(R.id.tv_base_tool_title)
    TextView tvBaseToolTitle;
    @BindView(R.id.ll_other_news_type)
    LinearLayout llOtherNewsType;
    @BindView(R.id.tv_base_tool_right)
    TextView tvBaseToolRight;

    // Created in initViews rather than bound from the layout; destroyed and set to null in
    // onDestroy.
    private X5Webview webView;
    // Read from the "new_detail_url" extra in initTitle and loaded in initData, so it must be set
    // before initData runs.
    private String url;

    // Pending callback for the single-URI picker path, held from openFileChooserImpl until the
    // request-code-1 result.
    public ValueCallback<Uri> mUploadMessage;
    // Pending callback for the array picker path, held from openFileChooserImplForAndroid5 until
    // the request-code-2 result.
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Override
    protected int initRootView() {
        return R.layout.activity_other_news_type;
    }

    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("new_detail_title");
        NewsListBean.BodyEntity.DataEntity shareEntity = (NewsListBean.BodyEntity.DataEntity) getIntent().getSerializableExtra("new_detail_share_bean");
        url = getIntent().getStringExtra("new_detail_url");
        String newsAdUrl = getIntent().getStringExtra("new_detail_ad_url");

        tvBaseToolTitle.setText(title);
        // Only news type 8 gets text on the right toolbar view and a click handler, which leads to
        // VoteStatisticActivity.
        if (shareEntity.getNewType() == 8) {
            tvBaseToolRight.setText("票数统计");
            tvBaseToolRight.setOnClickListener(this);
        }
    }

    @Override
    protected void initViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new X5Webview(this);
        webView.setLayoutParams(layoutParams);
        llOtherNewsType.addView(webView);

        // Exposes the gallery bridge to page script as android.sendInfo(...).
        webView.addJavascriptInterface(jsCallJavaMethod, "android");
    }

    @Override
    protected void initData() {
        webView.setWebChromeClient(new WebChromeClient() {
            // Shows the message in a non-cancelable native dialog and confirms the JsResult at
            // once, so page script resumes without waiting for the button. Returning true stops
            // the web view from showing its own alert.
            @Override
            public boolean onJsAlert(WebView view, String alertUrl, String message,
                                     JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        view.getContext());
                builder.setTitle("xxx提示").setMessage(message)
                        .setPositiveButton("确定", null);
                builder.setCancelable(false);
                builder.setIcon(R.mipmap.ic_launcher);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            // Returning true tells the web view this activity keeps uploadMsg and will answer it
            // from onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(uploadMsg);
                return true;
            }

        });
        webView.addJavascriptInterface(jsCallJavaMethod, "android");
        webView.loadUrl(url);
    }

    // Keeps the callback and opens a system chooser limited to openable images; the pick returns
    // with request code 1.
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
    }

    // Like openFileChooserImpl, but wraps the content intent in an explicit titled ACTION_CHOOSER
    // and uses request code 2, whose result is delivered as a Uri array.
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, 2);
    }

    @Override
    protected void initListener() {
        ivBaseToolLeft.setOnClickListener(this);
        webView.setDownloadListener(new X5WebviewDownLoadListener(this));
    }

    @Override
    public void onClick(View view) {
        // The back arrow first walks the web view's history; only when no earlier page is left
        // does it finish the activity through AppManager.
        switch (view.getId()) {
            case R.id.iv_base_tool_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    AppManager.getInstance().finishActivity(this);
                }
                break;
            case R.id.tv_base_tool_right:
                AppManager.getInstance().jumpActivity(this, VoteStatisticActivity.class, null);
                break;

        }
    }

    // sendInfo copies the image path array into an ArrayList and opens NewsGalleryActivity at the
    // given index. For example, index 2 with three paths opens the gallery on the third image.
    NewGallerys jsCallJavaMethod = new NewGallerys() {
        @Override
        @JavascriptInterface
        public void sendInfo(int index, String[] imgInfos) {
            Bundle bundle = new Bundle();
            ArrayList<String> imgpaths = new ArrayList<>();
            for (int i = 0; i < imgInfos.length; i++) {
                imgpaths.add(imgInfos[i]);
            }
            bundle.putStringArrayList("new_images_path", imgpaths);
            bundle.putInt("new_images_index", index);
            AppManager.getInstance().jumpActivity(OtherNewsTypeActivity.this, NewsGalleryActivity.class, bundle);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also offered to the Umeng share API before the upload handling below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
        if (requestCode == 1) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or missing data delivers null, which still releases the page's
            // pending upload. Clearing the field afterwards keeps a later result from reaching a
            // spent callback.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == 2) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            // Here a cancel is reported as an empty array rather than null: RESULT_CANCELED yields
            // new Uri[]{}, while one picked image yields a one-element array.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Detaches the web view from its container before destroying it, then blanks the page,
            // stops loading and drops both clients so no further callbacks reach this activity.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
