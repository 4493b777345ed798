/*
 * Robolectric tests of OtherNewsTypeActivity and the gallery, driving the real activity lifecycle
 * and reading the shadowed Android web view behind the X5 view. The static helpers news, web,
 * checkBack, checkPageImages and checkDownloads are imported by ProjectActivityTest and
 * ScreensRun, so changing what they expect changes the checks for both screens. start builds the
 * screen for a chosen news type and keeps its first web view.
 */
package com.dorravo.newcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorravo.bean.NewsListBean;
import com.dorravo.data.AppConfig;
import com.dorravo.newcenter.gallery.NewGallerys;
import com.dorravo.newcenter.gallery.NewsGalleryActivity;
import com.google.gson.Gson;
import com.newnet.pbgt.palmNews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OtherNewsTypeActivityTest {

    /**
     * Builds the launching intent: a fixed page url and a share bean parsed by Gson from lenient
     * JSON, so tests give only the fields they need, for example {newType:8,contentId:5}.
     */
    static Intent news(String json) {
        return new Intent().putExtra("new_detail_url", "http://127.0.0.1/news/1/5.html")
                .putExtra("new_detail_share_bean", new Gson().fromJson(json, NewsListBean.BodyEntity.DataEntity.class));
    }

    /**
     * The X5 view wraps a platform WebView; getView returns it so Robolectric's shadow can report
     * loaded urls and clients.
     */
    static WebView web(View x5) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    private OtherNewsTypeActivity activity;
    private WebView page;

    /**
     * Runs the full Robolectric setup lifecycle for the given news type, with content id 5 and a
     * fixed toolbar title.
     */
    private void start(int newType) {
        activity = Robolectric.buildActivity(OtherNewsTypeActivity.class,
                news("{newType:" + newType + ",contentId:5}").putExtra("new_detail_title", "标题")).setup().get();
        // Expects the page's web view to be the first child of llOtherNewsType.
        page = web(activity.llOtherNewsType.getChildAt(0));
    }

    @Test
    public void showsThePage() {
        start(1);
        assertEquals("标题", activity.tvBaseToolTitle.getText().toString());
        assertEquals("http://127.0.0.1/news/1/5.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // False means the client lets the web view load the link itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/b.html"));
        // Type 1 leaves the right toolbar text empty; type 8 fills it, as the next test shows.
        assertEquals("", activity.tvBaseToolRight.getText().toString());
    }

    @Test
    public void voteNewsOpenTheVoteStatistics() {
        start(8);
        assertEquals("票数统计", activity.tvBaseToolRight.getText().toString());
        activity.tvBaseToolRight.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoteStatisticActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is fed to a new VoteStatisticActivity, whose onCreate adds the title
        // and url checked next.
        VoteStatisticActivity vote = Robolectric.buildActivity(VoteStatisticActivity.class, started).setup().get();
        assertEquals("票数统计", vote.tvBaseToolTitle.getText().toString());
        assertEquals(AppConfig.VOTE_STATISTIC_URL, shadowOf(web(vote.llOtherNewsType.getChildAt(0))).getLastLoadedUrl());
        // With no page history, the left icon must finish the screen.
        vote.ivBaseToolLeft.performClick();
        assertTrue(vote.isFinishing());
    }

    /**
     * With history the back view must call goBack exactly once and keep the screen; without
     * history it must finish the activity.
     */
    static void checkBack(Activity activity, WebView page, View back) {
        shadowOf(page).setCanGoBack(true);
        back.performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        shadowOf(page).setCanGoBack(false);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Plays the page calling the bridge named android with index 1 and three urls; the screen must
     * start the gallery with that same list and index.
     */
    static void checkPageImages(Activity activity, WebView page) {
        ((NewGallerys) shadowOf(page).getJavascriptInterface("android")).sendInfo(1, new String[]{"a.png", "b.png", "c.png"});
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsGalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("a.png", "b.png", "c.png"), started.getStringArrayListExtra("new_images_path"));
        assertEquals(1, started.getIntExtra("new_images_index", 0));
    }

    /**
     * A download from the page must start a VIEW intent for its url, matching what
     * X5WebviewDownLoadListener does.
     */
    static void checkDownloads(Activity activity, WebView page) {
        shadowOf(page).getDownloadListener().onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/a.apk"), started.getData());
    }

    @Test
    public void backGoesBackInThePageElseCloses() {
        start(1);
        checkBack(activity, page, activity.ivBaseToolLeft);
    }

    @Test
    public void pageImagesOpenTheGallery() {
        start(1);
        checkPageImages(activity, page);
    }

    @Test
    public void downloadsOpenInAnotherApp() {
        start(1);
        checkDownloads(activity, page);
    }

    @Test
    public void galleryShowsTheImagesOneByOne() {
        // Index 1 of three images: the counter must read 2/3 and move to 3/3 once the pager goes
        // to the last page.
        Intent intent = new Intent().putExtra("new_images_index", 1)
                .putStringArrayListExtra("new_images_path", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        NewsGalleryActivity gallery = Robolectric.buildActivity(NewsGalleryActivity.class, intent).setup().get();
        TextView counter = gallery.findViewById(R.id.tv_news_gallery_index);
        ViewPager pager = gallery.findViewById(R.id.vp_news_gallery);
        assertEquals("2/3", counter.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }

    @Test
    public void pageAlertShowsADialog() {
        start(1);
        // True means the screen handles the alert itself; the JsResult is given a receiver that
        // ignores the answer.
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, "", "你好", new JsResult(r -> { }) { }));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("你好", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void fileInputPicksAnImage() {
        start(1);
        Uri[][] picked = new Uri[1][];
        // First pass: a file input must open a chooser for images with request code 2, and an OK
        // result with one uri must reach the page's callback as a one-element array.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals("image/*", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        Uri image = Uri.parse("content://images/1");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);

        // Second pass: a cancelled pick must still call back, with an empty array.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> picked[0] = uris, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, picked[0].length);

        // Third pass, the single-uri path: request code 1 cancelled must hand the callback null,
        // overwriting the preset image.
        Uri[] old = {image};
        activity.openFileChooserImpl(uri -> old[0] = uri);
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(old[0]);
    }
}
