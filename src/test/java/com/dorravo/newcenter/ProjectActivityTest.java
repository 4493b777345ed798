/*
 * Robolectric tests of ProjectActivity against a local news server that starts before and stops
 * after each test on BASE_URL's port, so collection calls go over real HTTP. signIn writes the
 * login flag and token under the keys SPUtils names. idleUntil polls for up to about five seconds,
 * 100 rounds of 50 ms, running queued main-thread work between sleeps. Back, image and download
 * checks come from OtherNewsTypeActivityTest.
 */
package com.dorravo.newcenter;

import static com.dorravo.newcenter.OtherNewsTypeActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.dorravo.data.AppConfig;
import com.dorravo.http.RetrofitManager;
import com.dorravo.http.api.NewApiService;
import com.dorravo.view.widget.dialog.LoginTipsDialogFragment;
import com.dorravo.view.widget.dialog.ShareDialogFragment;
import com.sun.net.httpserver.HttpServer;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {

    private HttpServer server;
    private ProjectActivity activity;
    private WebView page;

    /**
     * Listens on BASE_URL's port so the app's Retrofit calls reach it.
     */
    static HttpServer newsServer() throws Exception {
        return NewsServer.start(URI.create(AppConfig.BASE_URL).getPort());
    }

    /**
     * A null token stores the flag false and removes the token, a logged-out reader; an empty
     * token still counts as logged in.
     */
    static void signIn(String token) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_login_status", token != null).putString("user_login_token", token).commit();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs work posted to the main looper, such as results observed on the main thread,
            // between sleeps that let the io thread finish.
            ShadowLooper.idleMainLooper();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = newsServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void start(String token) {
        signIn(token);
        activity = Robolectric.buildActivity(ProjectActivity.class, news("{newType:2,contentId:5,title:'新闻'}")
                .putExtra("new_link_title", "链接标题")).setup().get();
        page = web(activity.newsWebview);
    }

    /**
     * Fails only after idleUntil has given up without the condition becoming true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    private void pageStarts(int contentId) {
        // Plays the page starting to load the news url for the given content id under BASE_URL.
        shadowOf(page).getWebViewClient().onPageStarted(page, AppConfig.BASE_URL + "news/2/" + contentId + ".html", null);
    }

    /**
     * Asks the server directly and blocks; body 1 means collected, 0 not.
     */
    private static int collected(String token, int contentId) {
        return RetrofitManager.createService(NewApiService.class).showCollectStatus(token, contentId).toBlocking().first().getBody();
    }

    @Test
    public void showsThePageWithShareAndCollect() {
        start(null);
        // The page loads the intent's detail url as given, although the bean says type 2.
        assertEquals("http://127.0.0.1/news/1/5.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.ivMessageDetailShare.getVisibility());
        assertEquals(View.VISIBLE, activity.ivMessageDetailCollect.getVisibility());
    }

    @Test
    public void pageStartSetsTheCollectStateFromTheServer() throws Exception {
        // Content 7 is collected before start, so the page start for 7 must check the box from the
        // server's status.
        RetrofitManager.createService(NewApiService.class).addCollection("reader", 7).toBlocking().first();
        start("reader");
        pageStarts(7);
        waitFor(activity.ivMessageDetailCollect::isChecked);
        // Urls that are not news pages must clear the box, while the server still holds the
        // collection.
        for (String other : new String[]{"news/list", "vote/statistic.html"}) {
            shadowOf(page).getWebViewClient().onPageStarted(page, AppConfig.BASE_URL + other, null);
        }
        waitFor(() -> !activity.ivMessageDetailCollect.isChecked());
        assertEquals(1, collected("reader", 7));
    }

    @Test
    public void loggedInTheBoxAddsAndDeletes() throws Exception {
        start("reader");
        // The first click must add, toast the add-success text and leave body 1; the second must
        // delete and leave body 0.
        activity.ivMessageDetailCollect.performClick();
        waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collected("reader", 5));
        activity.ivMessageDetailCollect.performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, collected("reader", 5));
    }

    @Test
    public void refusedCallsToastAFailure() throws Exception {
        // With an empty token the server refuses both calls, so each click must toast its failure
        // text.
        start("");
        activity.ivMessageDetailCollect.performClick();
        waitFor(() -> "添加收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        activity.ivMessageDetailCollect.performClick();
        waitFor(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutTheBoxAsksToLogIn() throws Exception {
        start(null);
        activity.ivMessageDetailCollect.performClick();
        // Logged out, the click must leave the box unchecked and show the login dialog by tag; the
        // later wait confirms that no toast follows.
        assertFalse(activity.ivMessageDetailCollect.isChecked());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("loginTipDialogFragment") instanceof LoginTipsDialogFragment);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareHandsTitleAndUrlToTheShareSheet() {
        start(null);
        pageStarts(6);
        // Run twice: an empty page title must fall back to the new_link_title extra as subject, a
        // real one is used as is; the text must be the started page's url both times.
        for (String title : new String[]{"", "页面标题"}) {
            shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
            activity.ivMessageDetailShare.performClick();
            // Sharing first requests storage write permission, as RxPermission.writeExternalSDCard
            // does.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // Discards the next started intent, so the one read after the button press is the
            // chooser.
            shadowOf(activity).getNextStartedActivity();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("shareDialogFragment") instanceof ShareDialogFragment);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(title.isEmpty() ? "链接标题" : title, sent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(AppConfig.BASE_URL + "news/2/6.html", sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void backPageImagesAndDownloads() {
        start(null);
        checkPageImages(activity, page);
        checkDownloads(activity, page);
        checkBack(activity, page, activity.ivGoback);
    }
}
