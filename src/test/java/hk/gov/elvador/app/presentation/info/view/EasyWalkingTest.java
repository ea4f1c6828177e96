/*
 * Robolectric tests of the walking features against the stub server. They cover a route between
 * two map picks with the covered and air-quality options, the points-of-interest layer chosen from
 * the drawer, and the personal tour from its tutorial through stop editing. They also cover the
 * error dialogs for routes that cannot be found. pick taps a map point and presses a callout
 * button. routes reads every polyline drawn on the map, and passesBy checks one against an
 * expected corner point. Each test swaps a fresh EventBus into AndroidApplication by reflection
 * before it runs, clears it afterwards, and leaves the app.
 */
package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.Screens.markers;
import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.pickDrawerItem;
import static hk.gov.elvador.app.Screens.tap;
import static hk.gov.elvador.app.Screens.text;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.layers.RasterLayer;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.Screens;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.home.view.HomeActivity;
import hk.gov.elvador.app.presentation.info.view.poi.PoiTutorialFragment;
import hk.gov.elvador.app.presentation.tour.TourActivity;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.wke.map.LocationCategory;
import hk.gov.elvador.wke.myke.WKE_DetailActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Easy Walking: walking routes with their options, the points-of-interest layer and the tour. */
@RunWith(RobolectricTestRunner.class)
public class EasyWalkingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, on the stub's default port.
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /**
     * Tests' map screens are never stopped, so they go on hearing the events: each test here has a
     * bus of its own, and leaves the shared one to the others.
     */
    @Before
    public void ownEventBus() throws ReflectiveOperationException {
        // Replaces the static field before any screen of the test is built.
        setEventBus(new EventBus());
    }

    @After
    public void sharedEventBus() throws ReflectiveOperationException {
        // JUnit 4 gives no order between the two @After methods, so neither depends on the other
        // having run.
        setEventBus(null);
    }

    @After
    public void leaveApp() {
        Screens.leaveApp();
    }

    @Test
    public void walkingRouteFromHomeTileWithOptionsAndAirQuality() throws Exception {
        InfoMapActivity activity = openFromHome(R.id.iv_home_walkable);
        MapView mapView = activity.findViewById(R.id.map);
        // Centred at scale 10000 on the area of both picks, so the taps land inside the shown map.
        mapView.setViewpointCenterAsync(new Point(840400, 818700), 10000);
        pick(mapView, new Point(840620, 818930), R.id.btn_set_origin);
        pick(mapView, new Point(840170, 818480), R.id.btn_set_destination);
        // One route line is expected once both ends are set.
        waitFor(() -> routes(mapView).size() == 1);

        // The plain route goes west, then south; 900 m take 10 minutes.
        assertTrue(passesBy(routes(mapView).get(0), new Point(840170, 818930)));
        assertEquals("10 min", text(activity, R.id.tv_route1));
        RecyclerView instructions = activity.findViewById(R.id.rv_instruction);
        // getChildAt needs the RecyclerView to have laid out its rows; layOut forces that at 480
        // px wide.
        layOut(instructions);
        // The patterns accept 440 to 459 m for each leg; two legs of about 450 m make up the 900
        // m.
        assertTrue(text(instructions.getChildAt(0), R.id.tv_instruction).matches("Head west for 4[45]\\d m"));
        assertTrue(text(instructions.getChildAt(1), R.id.tv_instruction).matches("Turn left and walk south for 4[45]\\d m"));
        assertTrue(text(instructions.getChildAt(1), R.id.tv_distance).matches("4[45]\\d\\.\\d m"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fam_pedestrian_option).getVisibility());

        // Covered: the covered way comes first, the plain one second; the old route is gone.
        activity.findViewById(R.id.fab_covered).performClick();
        waitFor(() -> routes(mapView).size() == 2);
        // The covered route is expected to turn at the south-east corner (840620, 818480), and the
        // plain one at the north-west corner (840170, 818930).
        assertTrue(passesBy(routes(mapView).get(0), new Point(840620, 818480)));
        assertTrue(passesBy(routes(mapView).get(1), new Point(840170, 818930)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_route2).getVisibility());

        // Air quality: the raster under everything and its legend, then off again.
        activity.findViewById(R.id.fab_air_quality).performClick();
        // Operational layer 0 is drawn first, beneath the others.
        assertTrue(mapView.getMap().getOperationalLayers().get(0) instanceof RasterLayer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_air_quality).getVisibility());
        activity.findViewById(R.id.fab_air_quality).performClick();
        // After the second click no RasterLayer may remain anywhere in the list.
        assertFalse(mapView.getMap().getOperationalLayers().stream().anyMatch(layer -> layer instanceof RasterLayer));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_air_quality).getVisibility());
    }

    @Test
    public void poiLayerFromTheDrawerOpensTheDetailOfATappedPoint() throws Exception {
        InfoMapActivity activity = openFromHome(R.id.iv_home_smart);
        MapView mapView = activity.findViewById(R.id.map);
        pickDrawerItem(activity, R.string.info_map_menu_poi);
        // the nine shown points of the ten, the map zoomed to them
        waitFor(() -> markers(mapView).size() == 9);
        for (Graphic marker : markers(mapView)) {
            // Every marker must lie inside the visible area, and the extent must be under 4000 map
            // units wide, so the map has zoomed in on the markers rather than merely including
            // them.
            assertTrue(GeometryEngine.contains(mapView.getVisibleArea(), marker.getGeometry()));
        }
        Envelope shown = mapView.getVisibleArea().getExtent();
        assertTrue(shown.getXMax() - shown.getXMin() < 4000);

        // The tap is expected to start the detail screen directly, and the intent is read at once.
        tap(mapView, new Point(840600, 818900));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WKE_DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Art Lane", detail.getStringExtra("name"));
        assertEquals(103, detail.getIntExtra("poi_id", 0));
        assertEquals(LocationCategory.ART, detail.getSerializableExtra("category"));
        assertEquals("Y", detail.getStringExtra("vr_visible"));
        assertEquals("art, photo", detail.getStringExtra("tags"));
        // The image is expected as a full URL on the stub host.
        assertEquals("http://localhost:8089/poi/images/103.png", detail.getStringExtra("image_urls"));
        assertEquals(840600, detail.getDoubleExtra("xLoc", 0), 0.01);
        assertEquals(818900, detail.getDoubleExtra("yLoc", 0), 0.01);
    }

    @Test
    public void personalTourPlansAJourneyToWalkAndEdit() throws Exception {
        ActivityController<TourActivity> controller = Robolectric.buildActivity(TourActivity.class).setup();
        // Idling lets the screen's posted start-up work finish before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        // the tutorial: two pages, opened once however often it is asked for, closed by OK, also after a rotation
        click(controller.get(), R.id.iv_poi_tour);
        click(controller.get(), R.id.iv_poi_tour);
        // Two requests must leave a single back-stack entry.
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.vp_tutorial)).getAdapter().getCount());
        // recreate() rebuilds the activity as a rotation does; the restored tutorial's OK button
        // must still close it.
        TourActivity tour = controller.recreate().get();
        click(tour, R.id.btn_ok);
        assertFalse(tour.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PoiTutorialFragment));

        // the first time with all the questions, then straight to the journey
        click(tour, R.id.tv_persona);
        // The first persona tap is expected to start the questionnaire in all-questions mode; the
        // second tap goes straight to the map.
        assertEquals("poi_pedestrian_routing_all_question", shadowOf(tour).getNextStartedActivity().getStringExtra("mode"));
        click(tour, R.id.tv_persona);
        InfoMapActivity activity = next(tour, InfoMapActivity.class);
        MapView mapView = activity.findViewById(R.id.map);
        RecyclerView stops = activity.findViewById(R.id.recycler_view);

        // five stops from the westmost, each on to the nearest, numbered on the map and walked
        waitFor(() -> stops.getAdapter().getItemCount() == 5 && routes(mapView).size() == 1);
        layOut(stops);
        assertEquals("Innovation Hub", text(stops.getChildAt(0), android.R.id.text1));
        assertEquals("Runway Park", text(stops.getChildAt(1), android.R.id.text1));
        // Each of three stops is checked two ways: a marker within 2 units of it, and a vertex of
        // the route within 10.
        for (Point stop : new Point[] {new Point(838300, 820200), new Point(838700, 819600), new Point(840000, 819200)}) {
            assertTrue(markers(mapView).stream().anyMatch(marker -> GeometryEngine.distanceBetween(marker.getGeometry(), stop) < 2));
            assertTrue(passesBy(routes(mapView).get(0), stop));
        }

        // a swipe to the right asks to remove the row; cancelled, it stays
        View row = stops.getChildAt(0);
        // The swipe runs along the row's vertical centre. It goes down at x 100, then ten moves 30
        // px and 10 ms apart reach x 400, then up at 110 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        stops.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            stops.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100 + i * 30, y, 0));
        }
        stops.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 400, y, 0));
        // Advances the main looper clock by one second so delayed work from the swipe runs before
        // the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(activity.getString(R.string.poi_routing_remove_point_content), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Cancelling keeps all five stops; the list is laid out again before its rows are read.
        assertEquals(5, stops.getAdapter().getItemCount());
        layOut(stops);

        // a tap on a row zooms to its stop
        stops.getChildAt(1).findViewById(android.R.id.text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The centre of the visible extent must lie within 2 units of the second stop.
        assertTrue(GeometryEngine.distanceBetween(mapView.getVisibleArea().getExtent().getCenter(), new Point(838700, 819600)) < 2);

        // removing a stop asks first, then walks the others
        stops.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Four stops remain, and the removed stop's point must no longer be a vertex of the route.
        waitFor(() -> stops.getAdapter().getItemCount() == 4 && routes(mapView).size() == 1
                && !passesBy(routes(mapView).get(0), new Point(838700, 819600)));

        // a point of interest's callout adds it as the last stop, up to eight stops
        Point[] added = {new Point(840600, 818900), new Point(840150, 818500), new Point(840900, 818700), new Point(840350, 818150)};
        // Four points are added to the four remaining stops. The count is expected to go from 5 to
        // 8 in turn, each point becoming the last stop with the route passing it.
        for (int i = 0; i < added.length; i++) {
            Point poi = added[i];
            // count is a new local on each pass so the lambda can capture it; i itself is not
            // effectively final.
            int count = 5 + i;
            tap(mapView, poi);
            mapView.findViewById(R.id.btn_add).performClick();
            waitFor(() -> stops.getAdapter().getItemCount() == count && routes(mapView).size() == 1
                    && passesBy(routes(mapView).get(0), poi));
        }
        // A ninth add, reusing the first added point, is expected to be refused with a snackbar
        // while the count stays at 8.
        tap(mapView, added[0]);
        mapView.findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.msg_error_max_pedestrian_point_added),
                text(activity, com.google.android.material.R.id.snackbar_text));
        assertEquals(8, stops.getAdapter().getItemCount());
    }

    @Test
    public void walkingRouteErrorsAreExplained() throws Exception {
        // barrier-free, as chosen on an earlier walk
        PrefsWrapper.getInstance(RuntimeEnvironment.getApplication()).setPedestrianOptionBarrierFree(true);
        // Stored before the map opens, so the option is already in force for the first route.
        InfoMapActivity activity = openFromHome(R.id.iv_home_walkable);
        MapView mapView = activity.findViewById(R.id.map);
        mapView.setViewpointCenterAsync(new Point(840000, 819000), 10000);
        // from the top of the steps there is no way without them
        pick(mapView, new Point(840000, 819050), R.id.btn_set_origin);
        pick(mapView, new Point(840300, 818700), R.id.btn_set_destination);
        // dialogMessage returns null while no dialog is up, so calling equals on the literal never
        // throws.
        waitFor(() -> "No barrier-free route was found.".equals(dialogMessage()));

        // a point off the footpaths
        mapView.setViewpointCenterAsync(new Point(842900, 818700), 10000);
        // Only the destination is picked again, and the generic not-found message is expected
        // instead of the barrier-free one.
        pick(mapView, new Point(843200, 818700), R.id.btn_set_destination);
        waitFor(() -> activity.getString(R.string.msg_error_pedestrian_route_not_found).equals(dialogMessage()));
    }

    // --- helpers

    private static void setEventBus(EventBus eventBus) throws ReflectiveOperationException {
        // eventBus is a static field of AndroidApplication, so null is passed as the target
        // object.
        Field field = AndroidApplication.class.getDeclaredField("eventBus");
        field.setAccessible(true);
        field.set(null, eventBus);
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both steps check for null: no dialog or no message view gives null.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : String.valueOf(message.getText());
    }

    private static InfoMapActivity openFromHome(int tile) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        return next(home, InfoMapActivity.class);
    }

    /** A click, then the main looper idled (ButterKnife takes one click a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the map, then the callout's button. */
    private static void pick(MapView mapView, Point point, int button) {
        tap(mapView, point);
        // The callout button is looked up from the MapView; a missed tap leaves it null and the
        // click throws.
        mapView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The route lines on the map, in drawing order. */
    private static List<Polyline> routes(MapView mapView) {
        List<Polyline> routes = new ArrayList<>();
        // Polylines are collected from every overlay, one overlay after another in list order.
        for (GraphicsOverlay overlay : mapView.getGraphicsOverlays()) {
            for (Graphic graphic : overlay.getGraphics()) {
                if (graphic.getGeometry() instanceof Polyline) {
                    routes.add((Polyline) graphic.getGeometry());
                }
            }
        }
        return routes;
    }

    /** Whether the line turns or stops within 10 m of the point. */
    private static boolean passesBy(Polyline line, Point point) {
        // Reads the vertices of the first path from the line's JSON form. Only vertices count, so
        // a point on a straight stretch between two of them is not found.
        for (JsonElement xy : JsonParser.parseString(line.toJson()).getAsJsonObject().getAsJsonArray("paths").get(0).getAsJsonArray()) {
            // The distance is a straight line and must be strictly under 10: a vertex 6 east and 8
            // north of the point is exactly 10 away and does not count.
            if (Math.hypot(xy.getAsJsonArray().get(0).getAsDouble() - point.getX(), xy.getAsJsonArray().get(1).getAsDouble() - point.getY()) < 10) {
                return true;
            }
        }
        return false;
    }

    private static void layOut(View view) {
        // Exactly 480 wide and at most 2000 high, which leaves room for the rows the tests read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, 2000);
    }
}
