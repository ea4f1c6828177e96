/*
 * Tests the splash screen's social login against the stub server without any real page load. logIn
 * posts the login form itself, keeps the session cookie in the WebView cookie store and returns
 * the redirect target. One test hands that target to the WebView client as a finished page and
 * expects the login flag to be stored and Home started. The other starts the splash with a stored
 * flag and expects it to be rejected until a session cookie exists.
 */
package hk.gov.elvador.app.presentation.splash;

import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

    @Before
    public void startServer() throws IOException {
        StubServer.start(8089);
    }

    @Test
    public void webLoginStoresTheLoginAndOpensHome() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.iv_fb_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login page opens in the fragment tagged TAG, whose WebView must be loading
        // url_social_login.
        WebView webView = splash.getSupportFragmentManager().findFragmentByTag("TAG").getView().findViewById(R.id.webview);
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        assertEquals(splash.getString(R.string.url_social_login), loginUrl);

        // What the page does: the person logs in, and the page the server sends them on to loads.
        String next = logIn(loginUrl, "Chan Tai Man");
        // Robolectric's WebView loads no pages, so the client is told directly that the redirect
        // target finished loading.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, next);

        assertTrue(PrefsWrapper.getInstance(splash).isSocialLogin());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedLoginIsCheckedWithTheServer() throws IOException {
        PrefsWrapper prefs = PrefsWrapper.getInstance(RuntimeEnvironment.getApplication());
        prefs.setSocialIsLogin(true);
        SplashActivity unknown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no session cookie, the stored flag is rejected: the expired toast appears, the
        // login button is shown again and the flag is cleared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(unknown.getString(R.string.splash_login_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.iv_fb_login).getVisibility());
        assertFalse(prefs.isSocialLogin());

        // Once a login has stored a session cookie, the flag is set again, and a new splash must
        // finish and open Home.
        logIn(unknown.getString(R.string.url_social_login), "1029384756");
        prefs.setSocialIsLogin(true);
        SplashActivity known = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> known.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(known).getNextStartedActivity().getComponent().getClassName());
    }

    /** Posts the login form as the WebView would, keeps the session cookie in the WebViews' store. */
    private static String logIn(String loginUrl, String user) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(loginUrl).openConnection();
        // Redirects are not followed, so the 302 response, its Set-Cookie and its Location can be
        // read.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        // Spaces become '+' as in a form body; other characters are sent unchanged.
        connection.getOutputStream().write(("user=" + user.replace(' ', '+')).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, connection.getResponseCode());
        CookieManager.getInstance().setCookie(loginUrl, connection.getHeaderField("Set-Cookie"));
        // Location is resolved against the login URL, so a relative redirect becomes a full URL.
        return new URL(new URL(loginUrl), connection.getHeaderField("Location")).toString();
    }}
