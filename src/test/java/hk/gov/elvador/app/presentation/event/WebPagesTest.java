/*
 * Robolectric tests that check which URL each web-page screen loads into its WebView, how the
 * theme tour's back key walks the page history before closing, and how the tour page's JavaScript
 * bridge opens the about screen. The helpers page and loaded work on any activity whose layout
 * holds a WebView under R.id.webview. page reads that WebView's Robolectric shadow. loaded plays
 * the client's onPageFinished by hand and then drains the main looper. Each test builds its
 * screens fresh, and leaveApp runs after every test.
 */
package hk.gov.elvador.app.presentation.event;

import static hk.gov.elvador.app.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.about.AboutActivity;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.tour.ThemeTourActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Base of every expected URL; each assertion appends a path and the query lang=en to it.
     */
    private static final String WEB = "http://localhost:8089/web/";

    /**
     * The cast throws if R.id.webview is not a WebView. The shadow records each load instead of
     * fetching it, which is why getLastLoadedUrl works with no network.
     */
    static ShadowWebView page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    /** The page of the activity has finished loading. */
    static void loaded(Activity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        // Robolectric's WebView never finishes a load on its own, so the client's callback is
        // called directly with the current URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        // Idling the main looper runs anything the callback posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leaveApp() {
        // As an @After method this runs after every test, whether it passed or failed.
        Screens.leaveApp();
    }

    @Test
    public void homeTilesOpenTheirPages() {
        // setup() drives the activity through create, start and resume, so the home layout is
        // inflated before its tiles are looked up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_event).performClick();
        // Each tile is clicked and checked before the next, so the screen resolved from home
        // belongs to the tile just clicked.
        assertEquals(WEB + "event?lang=en", page(next(home, EventActivity.class)).getLastLoadedUrl());
        home.findViewById(R.id.iv_home_smartke_website).performClick();
        assertEquals(WEB + "website?lang=en", page(next(home, EKEWebActivity.class)).getLastLoadedUrl());
        home.findViewById(R.id.iv_city_data).performClick();
        assertEquals(WEB + "city-data?lang=en", page(next(home, TCityDataActivity.class)).getLastLoadedUrl());
    }

    @Test
    public void themeTourBackWalksThePageHistoryThenCloses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_tv_tour).performClick();
        ThemeTourActivity tour = next(home, ThemeTourActivity.class);
        ShadowWebView page = page(tour);
        assertEquals(WEB + "tour?lang=en", page.getLastLoadedUrl());

        // The page was opened, then a link in it.
        page.pushEntryToHistory(WEB + "tour?lang=en");
        page.pushEntryToHistory(WEB + "tour/harbour");
        // With two entries the shadow reports that it can go back, so the first back press is
        // expected to call goBack once and keep the activity open. The shadow's goBack drops the
        // newest entry, leaving one, so the second press finds no history and is expected to
        // finish the activity.
        tour.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(tour.isFinishing());
        tour.onBackPressed();
        assertTrue(tour.isFinishing());
    }

    /** Nothing in the app starts these three pages; each shows its own. */
    @Test
    public void lampPostLoadingBayAndAirQualityPagesLoadTheirOwn() {
        // These screens are built directly with setup() rather than reached by a click.
        assertEquals(WEB + "lamp-posts?lang=en",
                page(Robolectric.buildActivity(LampPostsActivity.class).setup().get()).getLastLoadedUrl());
        assertEquals(WEB + "loading-unloading?lang=en",
                page(Robolectric.buildActivity(LoadUnloadingActivity.class).setup().get()).getLastLoadedUrl());

        PraiseAirActivity air = Robolectric.buildActivity(PraiseAirActivity.class).setup().get();
        PraiseAirFragment fragment = (PraiseAirFragment) air.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(WEB + "praise-air?lang=en", page(air).getLastLoadedUrl());
        // The fragment's view is expected to stay GONE until the page reports it has finished.
        // loaded plays that report, and the next check expects the same view to be VISIBLE.
        assertEquals(View.GONE, fragment.getView().getVisibility());
        loaded(air);
        assertEquals(View.VISIBLE, fragment.getView().getVisibility());
    }

    @Test
    public void pageOpensAbout() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_tv_tour).performClick();
        ThemeTourActivity tour = next(home, ThemeTourActivity.class);
        ShadowWebView page = page(tour);
        // After each load the page gets openAbout(), which calls the bridge.
        loaded(tour);
        // The JavaScript handed to the page goes through loadUrl, so it shows up as the last
        // loaded URL. Robolectric runs no JavaScript, so the test then calls the registered bridge
        // object's method itself.
        assertTrue(page.getLastLoadedUrl().contains("window.JSInterface.startAboutUs()"));
        ((hk.gov.elvador.app.presentation.tour.ThemeTourFragment.JavaScriptInterface)
                page.getJavascriptInterface("JSInterface")).startAboutUs();

        // The bridge call is expected to start AboutActivity from the tour; its name and version
        // fields are read from the built screen.
        AboutActivity about = next(tour, AboutActivity.class);
        assertEquals("Elvador", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
