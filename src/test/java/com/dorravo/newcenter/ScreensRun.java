/*
 * Content 5 is collected for the reader first, so ProjectActivity should report its box checked
 * after page start; OtherNewsTypeActivity then opens a type 8 url to show its right toolbar text.
 * It reuses the server, sign-in and web view helpers from both test classes.
 */
package com.dorravo.newcenter;

import static com.dorravo.newcenter.OtherNewsTypeActivityTest.*;
import static com.dorravo.newcenter.ProjectActivityTest.*;
import static org.robolectric.Shadows.shadowOf;

import com.dorravo.http.RetrofitManager;
import com.dorravo.http.api.NewApiService;
import com.dorravo.newcenter.helper.NewHelpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A run, not a test: starts both screens as a news list would and prints what they show. mvn -q test -Dtest=ScreensRun */
@RunWith(RobolectricTestRunner.class)
public class ScreensRun {

    @Test
    public void run() throws Exception {
        HttpServer server = newsServer();
        RetrofitManager.createService(NewApiService.class).addCollection("reader", 5).toBlocking().first();
        signIn("reader");
        // Gives BASE_URL + news/2/5.html, the page whose collection was added above.
        String url = NewHelpUtils.getNewsUrlByNewsType(null, 2, 5, "reader");
        ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class,
                news("{newType:2,contentId:5,title:'新闻'}").putExtra("new_detail_url", url)).setup().get();
        // Page start triggers the status fetch; idleUntil then waits up to about five seconds for
        // the box and carries on either way, since nothing here asserts.
        shadowOf(web(project.newsWebview)).getWebViewClient().onPageStarted(web(project.newsWebview), url, null);
        idleUntil(project.ivMessageDetailCollect::isChecked);
        System.out.println("ProjectActivity: url " + shadowOf(web(project.newsWebview)).getLastLoadedUrl()
                + ", share shown " + project.ivMessageDetailShare.isShown()
                + ", collect shown " + project.ivMessageDetailCollect.isShown()
                + ", collected " + project.ivMessageDetailCollect.isChecked());

        OtherNewsTypeActivity other = Robolectric.buildActivity(OtherNewsTypeActivity.class, news("{newType:8,contentId:6}")
                .putExtra("new_detail_title", "投票").putExtra("new_detail_url", NewHelpUtils.getNewsUrlByNewsType(null, 8, 6, "reader"))).setup().get();
        System.out.println("OtherNewsTypeActivity: title " + other.tvBaseToolTitle.getText()
                + ", right " + other.tvBaseToolRight.getText()
                + ", url " + shadowOf(web(other.llOtherNewsType.getChildAt(0))).getLastLoadedUrl());
        // A delay of 0 stops the server at once and frees the port.
        server.stop(0);
    }
}
