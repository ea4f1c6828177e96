package hk.gov.elvador.app.presentation.event;

import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.waitFor;
import static hk.gov.elvador.app.presentation.event.WebPagesTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.info.view.ImageViewActivity;
import hk.gov.elvador.app.presentation.info.view.TPdfViewActivity;
import hk.gov.elvador.app.presentation.info.view.WebViewActivity;
import hk.gov.elvador.app.presentation.tour.ThemeTourActivity;
import hk.gov.elvador.app.presentation.tour.TourActivity;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.wke.myke.web.BaseJsInterface;
import hk.gov.elvador.wke.myke.web.WebAppJsInterface;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private static final String FILES = "http://localhost:8089/web/files/";

    @Before
    public void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    private static ThemeTourActivity themeTour() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_tv_tour).performClick();
        return next(home, ThemeTourActivity.class);
    }

    /** The page opens a child window (window.open) and navigates it to the url; the app's viewer it starts. */
    private static Intent openInChildWindow(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.webview);
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = webView.new WebViewTransport();
        shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, message);
        WebView child = (WebView) ((ViewGroup) activity.findViewById(R.id.mainBrowserLayout)).getChildAt(0);
        shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, url);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started.intent;
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void childWindowOpensPdfImageAndPageViewers() throws Exception {
        Intent pdf = openInChildWindow(themeTour(), FILES + "district-guide.pdf");
        assertEquals(TPdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        TPdfViewActivity pdfView = Robolectric.buildActivity(TPdfViewActivity.class, pdf).setup().get();
        File downloaded = new File(pdfView.getFilesDir(), "downloads/district-guide.pdf");
        waitFor(downloaded::exists);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/settings/files/district-guide.pdf")),
                Files.readAllBytes(downloaded.toPath()));

        Intent image = openInChildWindow(Robolectric.buildActivity(LampPostsActivity.class).setup().get(), FILES + "district-map.png");
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        ImageView picture = Robolectric.buildActivity(ImageViewActivity.class, image).setup().get().findViewById(R.id.ivview);
        waitFor(() -> picture.getDrawable() != null);

        String other = "http://localhost:8089/web/event/harbour-run";
        Intent web = openInChildWindow(Robolectric.buildActivity(LoadUnloadingActivity.class).setup().get(), other);
        assertEquals(other, page(Robolectric.buildActivity(WebViewActivity.class, web).setup().get()).getLastLoadedUrl());
    }

    @Test
    public void pageSharesAndLogsInAndOut() {
        ThemeTourActivity tour = themeTour();
        WebAppJsInterface android = (WebAppJsInterface) page(tour).getJavascriptInterface("Android");

        android.showShareWeb("Harbour walk", "Walk with us");
        Intent share = shadowOf(tour).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Walk with us", share.getStringExtra(Intent.EXTRA_TEXT));

        android.setFacebookLogin("token-42", "user-7");
        PrefsWrapper prefs = PrefsWrapper.getInstance(tour);
        assertTrue(prefs.isSocialLogin());
        assertEquals("token-42", prefs.getFacebookToken());
        assertEquals("user-7", prefs.getFacebookUserID());

        android.logoutFacebook();
        assertFalse(prefs.isSocialLogin());
        assertNull(prefs.getFacebookToken());
    }

    @Test
    public void bridgeAndLocationStayWithThePagesOwnSite() {
        ThemeTourActivity tour = themeTour();
        WebView webView = tour.findViewById(R.id.webview);
        // a link to another site opens in the browser; one of the page's own site stays
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/page"));
        Intent browser = shadowOf(tour).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page", browser.getDataString());
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost:8089/web/event/harbour-run"));

        // a child window has the bridge on the page's own site only
        openInChildWindow(tour, "https://elsewhere.example/login");
        WebView child = (WebView) ((ViewGroup) tour.findViewById(R.id.mainBrowserLayout)).getChildAt(0);
        assertNull(shadowOf(child).getJavascriptInterface("Android"));
        shadowOf(child).getWebViewClient().shouldOverrideUrlLoading(child, "http://localhost:8089/fb/index-nofb.php");
        assertNotNull(shadowOf(child).getJavascriptInterface("Android"));

        // the location goes to a page only when the user allows it
        List<Boolean> answers = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost:8089",
                (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://localhost:8089", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), answers);
    }

    @Test
    public void pageAsksForAnImageAndGetsThePickedOne() throws Exception {
        LampPostsActivity lampPosts = Robolectric.buildActivity(LampPostsActivity.class).setup().get();
        ((BaseJsInterface) page(lampPosts).getJavascriptInterface("JSInterface")).imagePick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(lampPosts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        File picked = new File(lampPosts.getCacheDir(), "harbour.png");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(picked.toPath(), bytes);
        shadowOf(lampPosts).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("javascript:setImage('" + Base64.encodeToString(bytes, Base64.NO_WRAP) + "', '1.png');",
                page(lampPosts).getLastLoadedUrl());
    }

    @Test
    public void tourPageClosesItsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo entry = app.getPackageManager().queryIntentActivities(main, 0).stream()
                .filter(r -> r.loadLabel(app.getPackageManager()).toString().equals(app.getString(R.string.label_start_personal_tour)))
                .findFirst().get().activityInfo;
        Activity tour = Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class),
                main.setClassName(entry.packageName, entry.name)).setup().get();
        WebView webView = ((TourActivity) tour).getSupportFragmentManager().findFragmentById(R.id.fragment_tour).getView().findViewById(R.id.webview);
        Object bridge = shadowOf(webView).getJavascriptInterface("JSInterface");
        assertNotNull(bridge);
        ((hk.gov.elvador.app.presentation.tour.TourActivityFragment.MyJsInterface) bridge).closeActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tour.isFinishing());
    }
}
