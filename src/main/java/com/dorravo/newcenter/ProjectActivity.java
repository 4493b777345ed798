/*
 * Shows a project news page in a bound web view with share and collect controls, either of which
 * MoudleControlUtils module flags can hide. Each time a page starts loading, the last URL path
 * segment is taken as the content ID, falling back to the share bean's ID, and the server is asked
 * whether that item is collected. The reply sets the collect checkbox. isNormalCollectState makes
 * onCheckedChanged skip the one callback this programmatic change causes, so only user taps add or
 * delete a collection. Requests use the login token re-read in every onResume, and when the user
 * is logged out a tap reverts the box and shows a login dialog.
 */
package com.dorravo.newcenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.newnet.pbgt.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.bean.CollectionBeen;
import com.dorravo.bean.DeleteCollection;
import com.dorravo.bean.NewsListBean;
import com.dorravo.data.AppConfig;
import com.dorravo.http.RetrofitManager;
import com.dorravo.http.api.NewApiService;
import com.dorravo.http.rx.RxPermission;
import com.dorravo.http.subscriber.NewChannelSubscriber;
import com.dorravo.http.subscriber.SimpleSubscriber;
import com.dorravo.http.transformers.TransformUtils;
import com.dorravo.newcenter.gallery.NewGallerys;
import com.dorravo.newcenter.gallery.NewsGalleryActivity;
import com.dorravo.newcenter.helper.NewHelpUtils;
import com.dorravo.utils.AppManager;
import com.dorravo.utils.LoggerUtil;
import com.dorravo.utils.MoudleControlUtils;
import com.dorravo.utils.SPUtils;
import com.dorravo.view.widget.dialog.LoginTipsDialogFragment;
import com.dorravo.view.widget.dialog.ShareDialogFragment;
import com.dorravo.view.widget.webview.X5Webview;
import com.dorravo.view.widget.webview.X5WebviewDownLoadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

public class ProjectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_message_detail_collect)
    CheckBox ivMessageDetailCollect;
    @BindView(R.id.iv_message_detail_share)
    ImageView ivMessageDetailShare;
    @BindView(R.id.news_webview)
    X5Webview newsWebview;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;

    /**
     * Content ID of the page now loading, kept as text; null until the first onPageStarted.
     */
    private String newContentId;
    /**
     * Refreshed in onResume, so a login made in another screen is used when the user returns.
     */
    private String token;
    /**
     * True only while the next onCheckedChanged comes from showNewsCollectStatus rather than the
     * user; cleared after that one callback.
     */
    private boolean isNormalCollectState;
    private NewsListBean.BodyEntity.DataEntity shareBean;
    /**
     * Address of the most recently started page, offered to the share dialog.
     */
    private String shareUrl;
    /**
     * Last ID that onCheckedChanged used for an add or delete request.
     */
    private int contentId;
    /**
     * Page title from the web view, or the "new_link_title" extra when the page gives none; it
     * replaces the share bean's title when sharing.
     */
    private String shareTitle;

    @Override
    protected int initRootView() {
        return R.layout.activity_project;
    }


    @Override
    protected void initTitle() {

        if (MoudleControlUtils.isNeedView(this, AppConfig.MODEL_SHARE)) {
            ivMessageDetailShare.setVisibility(View.VISIBLE);
        } else {
            // Share is made INVISIBLE and keeps its space, while a disabled collect box is GONE.
            ivMessageDetailShare.setVisibility(View.INVISIBLE);
        }

        if (MoudleControlUtils.isNeedView(this, AppConfig.MODEL_COLLECT)) {
            ivMessageDetailCollect.setVisibility(View.VISIBLE);
        } else {
            ivMessageDetailCollect.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = SPUtils.getStringType(this, "user_login_token");
    }

    @Override
    protected void initData() {

        //分享bean
        shareBean = (NewsListBean.BodyEntity.DataEntity) getIntent().getSerializableExtra("new_detail_share_bean");
        //新闻详情url
        String url = getIntent().getStringExtra("new_detail_url");
        // Registering the bridge before loadUrl makes the "android" object available to the first
        // page as well.
        newsWebview.addJavascriptInterface(jsCallJavaMethod, "android");
        newsWebview.loadUrl(url);

        newsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (TextUtils.isEmpty(s)) {
                    shareTitle = getIntent().getStringExtra("new_link_title");
                } else {
                    shareTitle = s;
                }
            }
        });

        newsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String newsUrl, Bitmap bitmap) {
                super.onPageStarted(webView, newsUrl, bitmap);
                // Takes the last path segment and cuts it at its first dot: ".../news/1234.html"
                // gives "1234", and ".../1234" stays "1234". A segment that is not an int, such as
                // "index.html" giving "index", falls back to the share bean's content ID, so the
                // parse below always succeeds.
                String[] split = newsUrl.split("/");
                String newsSub = split[split.length - 1];
                int dot = newsSub.indexOf(".");
                newContentId = dot < 0 ? newsSub : newsSub.substring(0, dot);
                try {
                    Integer.parseInt(newContentId);
                } catch (NumberFormatException e) {
                    newContentId = String.valueOf(shareBean.getContentId());//地址里没有新闻id时用分享bean的id
                }
                Log.e("KKK", "newURL==" + newsUrl);
                shareUrl = newsUrl;
                LoggerUtil.error("最新的content=" + newContentId);
                // With collecting enabled, every page start queries that page's collect status;
                // otherwise the box stays hidden.
                if (MoudleControlUtils.isNeedView(ProjectActivity.this, AppConfig.MODEL_COLLECT)) {
                    showNewsCollectStatus(Integer.parseInt(newContentId));
                } else {
                    ivMessageDetailCollect.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same gallery bridge as the other news activity, logging each image path before opening
     * NewsGalleryActivity at the given index.
     */
    NewGallerys jsCallJavaMethod = new NewGallerys() {
        @Override
        @JavascriptInterface
        public void sendInfo(int index, String[] imgInfos) {
            Bundle bundle = new Bundle();
            ArrayList<String> imgpaths = new ArrayList<>();
            for (int i = 0; i < imgInfos.length; i++) {
                imgpaths.add(imgInfos[i]);
                Log.e("KKK", "===" + imgInfos[i]);
            }
            bundle.putStringArrayList("new_images_path", imgpaths);
            bundle.putInt("new_images_index", index);
            AppManager.getInstance().jumpActivity(ProjectActivity.this, NewsGalleryActivity.class, bundle);

        }
    };

    @Override
    protected void initListener() {
        ivMessageDetailShare.setOnClickListener(this);
        ivGoback.setOnClickListener(this);
        // The checkbox has two listeners: the checked-change one submits collections, and the
        // click one only shows the login prompt when the user is logged out.
        ivMessageDetailCollect.setOnCheckedChangeListener(this);
        ivMessageDetailCollect.setOnClickListener(this);
        newsWebview.setDownloadListener(new X5WebviewDownLoadListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_goback:
                if (newsWebview.canGoBack()) {
                    newsWebview.goBack();
                } else {
                    AppManager.getInstance().finishActivity(this);
                }
                break;

            case R.id.iv_message_detail_collect:
                // The login dialog gets this item's title, share bean and a URL rebuilt by
                // NewHelpUtils from the bean's type, content ID and current token.
                if (!SPUtils.getBooleanType(this, "user_login_status")) {
                    LoginTipsDialogFragment loginTipsDialog = new LoginTipsDialogFragment();
                    Bundle bundle = new Bundle();
                    String newsUrl = NewHelpUtils.getNewsUrlByNewsType(this, shareBean.getNewType(), shareBean.getContentId(), token);
                    bundle.putString("new_detail_url", newsUrl);
                    bundle.putString("new_detail_title", shareBean.getTitle());
                    bundle.putSerializable("new_detail_share_bean", shareBean);
                    loginTipsDialog.setArguments(bundle);
                    loginTipsDialog.show(getSupportFragmentManager(), "loginTipDialogFragment");
                }

                break;
            case R.id.iv_message_detail_share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Requests storage permission, then copies the page title into the share bean when one was
     * received and adds the latest page URL, so the dialog shares what is on screen.
     */
    private void showShareDialog() {

        //RxPermission 动态授权
        RxPermission.writeExternalSDCard(this);
        ShareDialogFragment shareDialog = new ShareDialogFragment();
        if (!TextUtils.isEmpty(shareTitle)) {
            shareBean.setTitle(shareTitle);
        }
        Bundle args = new Bundle();
        args.putSerializable("new_detail_share_bean", shareBean);
        if (!TextUtils.isEmpty(shareUrl)) {
            args.putString("new_detail_share_url", shareUrl);
        }
        shareDialog.setArguments(args);
        shareDialog.show(getSupportFragmentManager(), "shareDialogFragment");
    }

    private void addNewsCollection(int contentId) {
        // Posts the add request with the token. Status "0000" shows the success toast and any
        // other status shows the failure one; the checkbox keeps the user's state either way.
        RetrofitManager.createService(NewApiService.class).addCollection(token, contentId)
                .compose(TransformUtils.<CollectionBeen>defaultSchedulers())
                .subscribe(new NewChannelSubscriber<CollectionBeen>() {

                    @Override
                    public void onNext(CollectionBeen collectionBeen) {
                        if (collectionBeen.getStatus().equals("0000")) {
                            Toast.makeText(ProjectActivity.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ProjectActivity.this, "添加收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    private void deleteCollection(int contentId) {
        // Same pattern as addNewsCollection for removal, using a SimpleSubscriber.
        RetrofitManager.createService(NewApiService.class).deleteCollect(token, contentId)
                .compose(TransformUtils.<DeleteCollection>defaultSchedulers())
                .subscribe(new SimpleSubscriber<DeleteCollection>() {

                    @Override
                    public void onNext(DeleteCollection deleteCollection) {
                        if (deleteCollection.getStatus().equals("0000")) {
                            Toast.makeText(ProjectActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ProjectActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // When logged out, the box is forced back to unchecked; that setChecked(false) calls this
        // method again, which changes nothing further.
        if (!SPUtils.getBooleanType(ProjectActivity.this, "user_login_status")) {//判断是否登录
            ivMessageDetailCollect.setChecked(false);
        } else {
            // Uses the ID parsed from the current page when there is one, otherwise the share
            // bean's.
            if (TextUtils.isEmpty(newContentId)) {
                contentId = shareBean.getContentId();
            } else {
                contentId = Integer.parseInt(newContentId);
            }
            // Example: the server reports body 1 while the box is unchecked, so the flag becomes
            // true; setChecked(true) lands here, nothing is sent, and the flag resets. The user's
            // next tap then finds it false and submits.
            if (isNormalCollectState == false) {//非回显收藏状态触发时才提交
                if (checked) {
                    addNewsCollection(contentId);
                } else {
                    deleteCollection(contentId);
                }
            }
            //回显收藏状态触发的回调只忽略一次
            isNormalCollectState = false;
        }
    }

    /**
     * With status "0000", body 0 unchecks the box and body 1 checks it; any other reply changes
     * nothing. The flag is set true only when setChecked will actually flip the box, since an
     * unchanged box fires no callback and a leftover true would swallow the user's next tap.
     */
    private void showNewsCollectStatus(int contentId) {
        RetrofitManager.createService(NewApiService.class).showCollectStatus(token, contentId)
                .compose(TransformUtils.<CollectionBeen>defaultSchedulers())
                .subscribe(new NewChannelSubscriber<CollectionBeen>() {

                    @Override
                    public void onNext(CollectionBeen collectionBeen) {
                        if (collectionBeen.getStatus().equals("0000")) {
                            if (collectionBeen.getBody() == 0) {
                                isNormalCollectState = ivMessageDetailCollect.isChecked();
                                ivMessageDetailCollect.setChecked(false);
                            } else if (collectionBeen.getBody() == 1) {
                                isNormalCollectState = !ivMessageDetailCollect.isChecked();
                                ivMessageDetailCollect.setChecked(true);
                            }
                        }
                    }
                });
    }
}
