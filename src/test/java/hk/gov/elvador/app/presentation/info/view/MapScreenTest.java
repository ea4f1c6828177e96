/*
 * Drives the map screen through Robolectric the way a person reaches it, by building HomeActivity
 * and tapping its map tile, against a local stub server that supplies weather, notices and news.
 * Each test checks one job of the screen: the initial projection and extent, the scale bar, the
 * label layer language, the location-permission and follow-me flow, the current weather, and the
 * notices ribbon with its dialog. The private helpers read state the screen does not expose
 * directly: the viewport centre, a tiled layer's private map type through reflection, a
 * RecyclerView nested in a dialog, and the resource id a drawable was built from. The stub server
 * is started before every test, and Screens.leaveApp runs after each one.
 */
package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.map.MapApiTiledLayer;

import java.io.IOException;
import java.lang.reflect.Field;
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

/** The map screen's own jobs, each opened from Home's map tile. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    /**
     * Starts the stub server before each test, so each test's screens load their weather and
     * notices from it on the default port.
     */
    @Before
    public void startServer() throws IOException {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Home's map tile, as a person taps it. */
    private static InfoMapActivity openMapFromHome() {
        // setup() takes HomeActivity through its create, start and resume steps, so the tile is
        // laid out and clickable before the tap.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_home_smart).performClick();
        // Reads the activity that Home started and returns it as the map screen, so each test
        // starts from the same entry point.
        return next(home, InfoMapActivity.class);
    }

    /**
     * Stores the Chinese value under the language preference key, so the map picks Chinese labels
     * and the Chinese weather list when it opens.
     */
    private static void setChinese() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses commit() rather than apply() so the preference is written synchronously, before the
        // activity that reads it is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_language), context.getString(R.string.pref_language_chinese_value))
                .commit();
    }

    private static Point centre(MapView mapView) {
        // The centre of the visible extent, in the map's own spatial reference; the tests compare
        // it within one map unit.
        return mapView.getVisibleArea().getExtent().getCenter();
    }

    /**
     * Returns the map type of the second base layer, after asserting that the basemap has exactly
     * two layers and that the first is the topographic one.
     */
    private static int labelLayerType(MapView mapView) throws ReflectiveOperationException {
        List<Layer> layers = mapView.getMap().getBasemap().getBaseLayers();
        // mapType is private in MapApiTiledLayer, so it is read through reflection; renaming that
        // field breaks this helper at run time, not at compile time.
        Field mapType = MapApiTiledLayer.class.getDeclaredField("mapType");
        mapType.setAccessible(true);
        assertEquals(2, layers.size());
        assertEquals(MapApiTiledLayer.TOPO, mapType.getInt(layers.get(0)));
        return mapType.getInt(layers.get(1));
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null if the tree
     * has none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof test is part of the loop condition, so a leaf view that is not a
        // ViewGroup is never cast and the method falls through to return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int drawableRes(ImageView view) {
        // Robolectric's drawable shadow records the resource id the drawable was inflated from,
        // which lets the tests compare icons by R.drawable id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void homeTileOpensTheConfiguredMap() throws Exception {
        InfoMapActivity activity = openMapFromHome();
        MapView mapView = activity.findViewById(R.id.map);

        // The map must use spatial reference 2326, the same reference the expected centres below
        // are given in.
        assertEquals(2326, mapView.getSpatialReference().getWkid());
        // the initial extent for a screen less than 1.8 times as tall as wide, fitted to the view
        Point centre = centre(mapView);
        // Expected centre is the midpoint of the initial extent's x and y bounds, checked to
        // within one map unit.
        assertEquals((837230.9513170759 + 841996.9313426621) / 2, centre.getX(), 1);
        assertEquals((816937.6335990535 + 823795.3493025359) / 2, centre.getY(), 1);
        // the bar is a third of the screen; its text is the ground distance it spans
        int barWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
        // Converts the map scale to ground metres per screen pixel: scale × 0.0254 m per inch ÷ 96
        // pixels per inch ÷ density. For example, scale 10000 at density 1 gives about 2.646 m per
        // pixel, so a 160-pixel bar on a 480-pixel-wide screen spans about 423 m.
        double metresPerPixel = mapView.getMapScale() * 0.0254 / 96 / activity.getResources().getDisplayMetrics().density;
        String scaleText = ((TextView) activity.findViewById(R.id.scale_length)).getText().toString();
        assertTrue(scaleText, scaleText.endsWith(" m"));
        // The number before " m" must equal the bar's ground length within 2%, which leaves room
        // for rounding to a whole number.
        assertEquals(barWidth * metresPerPixel, Integer.parseInt(scaleText.replace(" m", "")), barWidth * metresPerPixel * 0.02);
        ImageView compass = activity.findViewById(R.id.iv_compass);
        // The compass is visible from the start, before any location is known.
        assertEquals(View.VISIBLE, compass.getVisibility());
        // English labels on an English phone
        assertEquals(MapApiTiledLayer.ANNO_EN, labelLayerType(mapView));
        // Home's tile asks for the map without the road-works disclaimer button
        assertEquals(View.GONE, activity.findViewById(R.id.btn_roadworks_disclaimer).getVisibility());
    }

    /**
     * setChinese runs before the map opens because the screen chooses its label layer and its
     * weather source at creation.
     */
    @Test
    public void chineseLanguageShowsChineseLabelsAndWeather() throws Exception {
        setChinese();
        InfoMapActivity activity = openMapFromHome();
        assertEquals(MapApiTiledLayer.ANNO_TC, labelLayerType(activity.findViewById(R.id.map)));
        // the weather from the Chinese list
        View weather = activity.findViewById(R.id.fragment_current_weather);
        // Weather arrives asynchronously from the stub server, so the test waits for its panel to
        // become visible before reading it.
        waitFor(() -> weather.getVisibility() == View.VISIBLE);
        assertEquals("29°C", ((TextView) activity.findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals(R.drawable.ic_weather_type_rain, drawableRes(activity.findViewById(R.id.iv_weather)));
    }

    @Test
    public void myLocationAskedOnOpeningThenCentredAndCompass() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        InfoMapActivity activity = openMapFromHome();
        MapView mapView = activity.findViewById(R.id.map);
        ImageView compass = activity.findViewById(R.id.iv_compass);

        // opening the map explains, then asks for the location permission
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rationale dialog appears on opening, before any system permission request has been
        // made.
        assertTrue(rationale.isShowing());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's posted work run, so the permission request is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // Grants the permissions first and then calls onRequestPermissionsResult by hand, so the
        // activity sees both the callback and a granted state. The results array has two entries,
        // one for each permission the request is expected to hold.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // centre on me: the map follows the phone's position
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Simulates a GPS fix with the provider enabled, so the menu action has a last known
        // position to centre on.
        here.setLatitude(22.3105);
        here.setLongitude(114.2245);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_my_location));
        shadowOf(Looper.getMainLooper()).idle();
        // Projects the same longitude and latitude from reference 4326 into the map's reference to
        // get the centre the map must show.
        Point expected = (Point) GeometryEngine.project(new Point(114.2245, 22.3105, SpatialReference.create(4326)),
                SpatialReference.create(2326));
        assertEquals(expected.getX(), centre(mapView).getX(), 1);
        assertEquals(expected.getY(), centre(mapView).getY(), 1);
        // A compass_on icon marks that the map is following the phone.
        assertEquals(R.drawable.compass_on, drawableRes(compass));

        // the compass tap stops following; a second one turns the map north up
        compass.performClick();
        // The first compass tap switches back to the plain icon; the new fix below then must leave
        // the centre's y where it was, which shows following has stopped.
        assertEquals(R.drawable.compass, drawableRes(compass));
        here.setLatitude(22.3200);
        shadowOf(locationManager).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected.getY(), centre(mapView).getY(), 1);
        mapView.setViewpointRotationAsync(30);
        compass.performClick();
        // After a 30-degree rotation, the second compass tap must bring the rotation back to
        // exactly 0.
        assertEquals(0, mapView.getMapRotation(), 0);
    }

    @Test
    public void refusedLocationIsAskedAgainFromTheControl() {
        InfoMapActivity activity = openMapFromHome();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dismissing the rationale stands in for a refusal; no permission request is answered.
        rationale.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rationale.isShowing());

        shadowOf(activity).clickMenuItem(R.id.menu_my_location);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing my-location again must open a new dialog, not reshow the dismissed one, while
        // the compass stays plain.
        assertTrue(again != rationale && again.isShowing());
        assertEquals(R.drawable.compass, drawableRes(activity.findViewById(R.id.iv_compass)));
    }

    @Test
    public void currentWeatherShowsInThePhonesLanguage() throws Exception {
        InfoMapActivity activity = openMapFromHome();
        View weather = activity.findViewById(R.id.fragment_current_weather);
        // These values come from the stub server's English list, because no language preference is
        // set in this test.
        waitFor(() -> weather.getVisibility() == View.VISIBLE);
        assertEquals("28°C", ((TextView) activity.findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals("74%", ((TextView) activity.findViewById(R.id.tv_humidity)).getText().toString());
        assertEquals("6.0", ((TextView) activity.findViewById(R.id.tv_uv_index)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_aqhi)).getText().toString());
        assertEquals(R.drawable.ic_weather_type_partly_cloud, drawableRes(activity.findViewById(R.id.iv_weather)));
    }

    @Test
    public void noticesAndTrafficNewsInTheRibbonAndTheirLists() throws Exception {
        InfoMapActivity activity = openMapFromHome();
        TextView ribbon = activity.findViewById(R.id.tv_ribbon);
        // Waits until both the notice text and the news text have reached the ribbon, since the
        // two load separately.
        waitFor(() -> ribbon.getText().toString().contains("Kwun Tong Bypass")
                && ribbon.getText().toString().contains("Wai Yip Street"));
        assertEquals(View.VISIBLE, ribbon.getVisibility());
        // The stub data includes an expired notice; it must be left out of the ribbon.
        assertFalse("an expired notice", ribbon.getText().toString().contains("marathon"));

        ribbon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the list inside the dialog's decor view, because the dialog gives the test no
        // direct reference to it.
        RecyclerView list = findRecyclerView(dialog.getWindow().getDecorView());
        // two notices, newest first, then two news items
        assertEquals(4, list.getAdapter().getItemCount());
        // A RecyclerView creates child views only during layout, so it is measured and laid out
        // 480 wide and up to 4000 tall, enough to hold all four rows before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        // Row 0 is the newest notice, and row 2 is the first news item after the two notices.
        assertEquals("The air quality health index is high in Kwun Tong.",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Traffic on Kwun Tong Bypass towards Lam Tin is heavy.",
                ((TextView) list.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
    }
}
