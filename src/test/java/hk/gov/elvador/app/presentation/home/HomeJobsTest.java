/*
 * Robolectric tests of the home screen against a local stub server on port 8089. They cover the
 * highlight-posts pager, the forced-update dialog for an old installed version, and a special
 * notice published and withdrawn through the server's HTTP endpoint. They also cover opening a
 * post in the social screen and the retry button when the server is down or its body cannot be
 * read. waitForPosts and waitForUpdateDialog wrap Screens.waitFor, so the tests go on only once
 * the asynchronous load has reached the UI. send talks to the server directly over
 * HttpURLConnection, outside the app.
 */
package hk.gov.elvador.app.presentation.home;

import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.data.executor.JobExecutor;
import hk.gov.elvador.app.data.home.datasource.HighlightPostDataSourceImpl;
import hk.gov.elvador.app.domain.home.interactor.HighlightPostUseCase;
import hk.gov.elvador.app.presentation.UIThread;
import hk.gov.elvador.app.presentation.home.adapter.HighlightStatePagerAdapter;
import hk.gov.elvador.app.presentation.home.presenter.HomePresenterImpl;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.home.view.HomeFragment;
import hk.gov.elvador.app.presentation.social.SocialActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void startServer() throws IOException {
        // Started before every test rather than once for the class, because one test stops it
        // midway.
        StubServer.start(8089);
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void homeShowsThePublishedPostsNewestFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HighlightStatePagerAdapter adapter = waitForPosts(home);
        // The stub feed is expected to give three posts. Fragment 0 must be the newest one, shown
        // as its date, a line break and its title.
        assertEquals(3, adapter.getCount());
        TextView message = adapter.getRegisteredFragment(0).getView().findViewById(R.id.tv_message);
        assertEquals("2024-05-20\nGreen week: walking and cycling routes", message.getText().toString());
    }

    @Test
    public void olderInstalledVersionGetsTheForcedUpdate() {
        // Robolectric's package manager reports versionCode from this mutable PackageInfo; 0 puts
        // the installed app below any positive required version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = waitForUpdateDialog();
        // While the update dialog is up the pager is expected to have no adapter, so no posts are
        // shown behind it.
        assertNull(((ViewPager) home.findViewById(R.id.view_pager)).getAdapter());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the button posted before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=hk.gov.elvador.app", store.getDataString());
        assertTrue(home.isFinishing());

        // A second home screen covers the negative button: it must finish without starting
        // anything.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForUpdateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void currentSpecialNoticeShowsItsPageAndOpensItsTarget() throws IOException {
        // A unique shareId keeps this notice apart from any left by an earlier run, and the DELETE
        // in finally uses it to withdraw the notice.
        String shareId = "test-" + System.nanoTime();
        // The window runs from one hour before now to one hour after, so the notice is current
        // when home loads. OffsetDateTime.toString gives ISO-8601 text with the offset.
        send("POST", "", "{\"startTime\":\"" + OffsetDateTime.now().minusHours(1) + "\",\"endTime\":\""
                + OffsetDateTime.now().plusHours(1) + "\",\"source\":\"/web/notices/" + shareId
                + "\",\"target\":\"/web/notices/" + shareId + "/more\",\"shareId\":\"" + shareId + "\",\"ratio\":0.5}");
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // With a current notice the pager is expected to hold one page instead of the usual
            // three.
            assertEquals(1, waitForPosts(home).getCount());
            // The notice fragment is looked up under the tag string "TAG"; any other tag leaves
            // notice null here.
            SpecialNoticeFragment notice = (SpecialNoticeFragment) home.getSupportFragmentManager().findFragmentByTag("TAG");
            WebView page = notice.getView().findViewById(R.id.webview);
            // The notice's source path is expected as a full URL on the stub's host and port, with
            // lang=en appended.
            assertEquals("http://localhost:8089/web/notices/" + shareId + "?lang=en", shadowOf(page).getLastLoadedUrl());

            // view_dummy is the view clicked to follow the notice. Its target path is expected as
            // the url extra of a SocialActivity intent, also with lang=en.
            notice.getView().findViewById(R.id.view_dummy).performClick();
            Intent social = shadowOf(home).getNextStartedActivity();
            assertEquals(SocialActivity.class.getName(), social.getComponent().getClassName());
            assertEquals("http://localhost:8089/web/notices/" + shareId + "/more?lang=en", social.getStringExtra("url"));
        } finally {
            // Withdrawn even when an assertion fails, so later tests see the usual three posts.
            send("DELETE", "?shareId=" + shareId, null);
        }
    }

    @Test
    public void tappingAPostOpensItInTheSocialScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForPosts(home).getRegisteredFragment(0).getView().findViewById(R.id.iv_photo).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Clicking post 0's photo is expected to put that post's social URL in the intent's url
        // extra.
        assertEquals("http://localhost:8089/web/social-post/elvador_1003?lang=en", intent.getStringExtra("url"));

        // The captured intent is replayed into a real SocialActivity to check that the screen
        // loads exactly the url extra.
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class, intent).setup().get();
        WebView page = social.findViewById(R.id.webview);
        assertEquals("http://localhost:8089/web/social-post/elvador_1003?lang=en", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void serverDownOffersRetryThatLoadsOnceItIsUp() throws IOException {
        // Stopped before home is built, so the first load fails and the retry button appears.
        StubServer.stop();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            View retry = home.findViewById(R.id.btn_retry);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
            StubServer.start(8089);
            // The retry click is expected to load the three posts and hide the button again.
            retry.performClick();
            assertEquals(3, waitForPosts(home).getCount());
            assertEquals(View.GONE, retry.getVisibility());
        } finally {
            StubServer.start(8089);
        }
    }

    @Test
    public void unreadableBodyReachesThePresenterAsAnError() {
        // A normal home screen is loaded first, so its fragment can serve as the view of a second,
        // hand-built presenter.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForPosts(home);
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        // An HTML page where the posts' JSON is expected.
        HomePresenterImpl presenter = new HomePresenterImpl(new HighlightPostUseCase(new HighlightPostDataSourceImpl(
                new OkHttpClient(), home.getString(R.string.url_social_login)), new JobExecutor(), new UIThread()));
        // This presenter has its own executor and UI thread and reports to the existing fragment.
        // The test passes only if the parse failure reaches that fragment and shows retry.
        presenter.setView(fragment);
        presenter.loadHighlightPosts();
        View retry = home.findViewById(R.id.btn_retry);
        // This waitFor condition is the test's only check.
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
    }

    private static HighlightStatePagerAdapter waitForPosts(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The wait is also for the first fragment to be registered, because callers read that
        // fragment's view right afterwards.
        waitFor(() -> pager.getAdapter() != null && ((HighlightStatePagerAdapter) pager.getAdapter()).getRegisteredFragment(0) != null);
        return (HighlightStatePagerAdapter) pager.getAdapter();
    }

    private static AlertDialog waitForUpdateDialog() {
        // Both checks are needed because the latest dialog can be of another type or already
        // dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Publishes or withdraws a special notice on the server, as the district's staff would. */
    private static void send(String method, String query, String json) throws IOException {
        // query is appended as it is to the endpoint path: empty for the POST, "?shareId=…" for
        // the DELETE.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8089/home/special-notice" + query).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            // Output is enabled only when there is a body; the DELETE sends none.
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply. Any code other than 200 fails
        // the calling test, including from its finally block.
        assertEquals(200, connection.getResponseCode());
    }
}
