/*
 * Opens SettingsActivity from Home's setting icon under Robolectric, with the stub server
 * answering, and checks that the screen's choices are stored and applied. The vehicle type and
 * layer order are checked in the saved preferences. The language is checked across freshly built
 * screens, page URLs and the application component's context. dataSources reads the data-source
 * list once the server has filled it. After each test the JVM default locale is restored and
 * Screens.leaveApp is called.
 */
package hk.gov.elvador.app.presentation.setting;

import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.event.EventActivity;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.info.util.FacilityLayerDataHelper;
import hk.gov.elvador.app.presentation.util.DateTimeUtils;
import hk.gov.elvador.app.presentation.util.LocaleUtils;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Captured when the test instance is created, before any screen changes the default locale.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void restoreLocale() {
        // BaseActivity sets the JVM's default locale, which outlives this test.
        Locale.setDefault(startLocale);
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    private static SettingsActivity openSettings() {
        // Home is built fresh and its setting icon clicked; next is given Home and the expected
        // class and returns the settings screen that was started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_setting).performClick();
        return next(home, SettingsActivity.class);
    }

    /** The lines of the data-source list, once the server has answered. */
    private static String dataSources(SettingsActivity settings) {
        // The list is the view of the fragment in fragment_facility_data_source. Every child is
        // read as a TextView, and each line ends with a newline.
        ViewGroup list = (ViewGroup) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_facility_data_source).getView();
        waitFor(() -> list.getChildCount() > 0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void settingsStoreVehicleTypeAndLayerOrderAndListDataSources() throws Exception {
        SettingsActivity settings = openSettings();

        RadioGroup vehicles = settings.findViewById(R.id.rg_vehicle_type);
        // The third radio button must be stored as the value hgv.
        vehicles.getChildAt(2).performClick();
        assertEquals("hgv", PrefsWrapper.getInstance(settings).getVehicleTypeValue());

        // Drag the first layer below the second, as the list's touch helper does.
        RecyclerView layers = settings.findViewById(R.id.rv_layer_order);
        // ItemTouchHelper keeps its callback in the private mCallback field and adds itself as an
        // item decoration, so decoration 0 is taken to be the helper. Calling onMove with rows 0
        // and 1 acts as dragging the first row onto the second.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) callbackField.get(layers.getItemDecorationAt(0));
        String first = ((TextView) layers.getChildAt(0)).getText().toString();
        callback.onMove(layers, layers.getChildViewHolder(layers.getChildAt(0)), layers.getChildViewHolder(layers.getChildAt(1)));
        // The saved order, read back through FacilityLayerDataHelper, must now have the former
        // first layer at index 1.
        assertEquals(first, FacilityLayerDataHelper.getSavedList(settings).get(1).getLayerName());

        String sources = dataSources(settings);
        // The whole text is the failure message; one source must be listed and another left out.
        assertTrue(sources, sources.contains("Bus stops: Transport Department (2024-03-01)"));
        assertFalse(sources, sources.contains("Traffic cameras"));
    }

    @Test
    public void chineseSettingTurnsTheScreensChinese() {
        SettingsActivity settings = openSettings();
        // English is the starting language. The getPrettyTime call builds the relative-time
        // formatter while the app is still in English.
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        DateTimeUtils.getPrettyTime(LocaleUtils.isChinese(settings));
        RadioGroup languages = settings.findViewById(R.id.rg_language);
        // The second radio button picks Chinese; idling lets the change finish.
        languages.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocaleUtils.isChinese(settings));
        // Relative times, made in English before, follow the switch.
        assertEquals(Locale.TRADITIONAL_CHINESE, DateTimeUtils.getPrettyTime(LocaleUtils.isChinese(settings)).getLocale());

        // The recreated settings screen lists the Chinese sources.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("設定", again.getSupportActionBar().getTitle().toString());
        assertTrue(dataSources(again).contains("運輸署"));

        // A page opened afterwards asks for its Chinese version.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_event).performClick();
        WebView page = next(home, EventActivity.class).findViewById(R.id.webview);
        // Both the event page and a string read through the application component's context must
        // ask for lang=tc, so the switch reaches the application context as well.
        assertEquals("http://localhost:8089/web/event?lang=tc", shadowOf(page).getLastLoadedUrl());
        AndroidApplication app = (AndroidApplication) settings.getApplication();
        assertTrue(app.getApplicationComponent().context().getString(R.string.url_gov_notification).contains("lang=tc"));
    }
}
