/*
 * Robolectric tests that drive the map screen through its drawer against a stub server, which is
 * started once for the class on port 8089. They check the markers and circle drawn on the MapView,
 * the detail screens opened from markers, the bus route list and stop screens, and two entity
 * mappers. Each test opens a fresh InfoMapActivity, picks a layer and then polls with waitFor,
 * because markers and lists fill in only after background work. The helpers at the end locate the
 * screen centre in map units and pick or tap markers. They also move the map with a synthetic
 * drag, converting between map units and pixels through screenToLocation and toScreen.
 */
package hk.gov.elvador.app.presentation.info.view;

import static hk.gov.elvador.app.Screens.markers;
import static hk.gov.elvador.app.Screens.next;
import static hk.gov.elvador.app.Screens.pickDrawerItem;
import static hk.gov.elvador.app.Screens.tap;
import static hk.gov.elvador.app.Screens.text;
import static hk.gov.elvador.app.Screens.toScreen;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.data.info.entity.CrossHarbourTaxiEntity;
import hk.gov.elvador.app.data.info.entity.GeneralFacilityEntity;
import hk.gov.elvador.app.data.info.entity.mapper.CrossHarbourTaxiEntityMapper;
import hk.gov.elvador.app.data.info.entity.mapper.GeneralFacilityEntityMapper;
import hk.gov.elvador.app.domain.info.interactor.QueryTaskTypeEnum;
import hk.gov.elvador.app.domain.routing.executor.ThreadExecutor;
import hk.gov.elvador.app.presentation.AndroidApplication;
import hk.gov.elvador.app.presentation.info.model.QueryTaskParamsParcelable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The facility jobs, started from the drawer of the map screen against the local server. */
@RunWith(RobolectricTestRunner.class)
public class FacilityLayerTest {

    /**
     * Runs once before any test of the class, so every test shares the same server instance.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(8089);
    }

    @Test
    public void facilityLayerShowsFacilitiesAroundTheCentreAndFollowsTheMap() throws Exception {
        InfoMapActivity activity = openMap();
        MapView mapView = activity.findViewById(R.id.map);
        pickDrawerItem(activity, R.string.faci_layer_bus);
        // Polls only until some marker exists; the exact count is asserted once the wait is over.
        waitFor(() -> markers(mapView).size() > 0);
        // Read after the markers arrive; the distance checks below and the circle check measure
        // from this point.
        Point centre = centre(mapView);
        // Stops of two routes within 500 m, both ways on one spot: one marker per spot, the circle around the centre.
        assertEquals(4, markers(mapView).size());
        for (Graphic marker : markers(mapView)) {
            // distanceBetween works in the map's own units, the same units the 500 limit and fling
            // distances use.
            assertTrue(GeometryEngine.distanceBetween(centre, marker.getGeometry()) <= 500);
        }
        // circle() returns the first graphic that is not a Point, so this checks that the query
        // area contains the centre.
        assertTrue(GeometryEngine.contains(circle(mapView).getGeometry(), centre));
        assertTrue(activity.findViewById(R.id.btn_show_nearby_bus_route).isEnabled());

        // Dragging the map 1 km west queries again around the new centre.
        List<Graphic> before = markers(mapView);
        fling(mapView, 1000);
        // A list that differs could also be an empty one between queries, so the wait also needs
        // markers present again.
        waitFor(() -> !markers(mapView).equals(before) && !markers(mapView).isEmpty());
        Point moved = centre(mapView);
        // Allows 100 of the 1000 units as slack, since a quick drag may not move the map exactly
        // by the requested distance.
        assertTrue(moved.getX() < centre.getX() - 900);
        for (Graphic marker : markers(mapView)) {
            assertTrue(GeometryEngine.distanceBetween(moved, marker.getGeometry()) <= 500);
        }

        // Layers of other facilities show the nearest ones of their type.
        pickDrawerItem(activity, R.string.faci_layer_hospital);
        // Picking another layer replaces the bus markers; waiting for exactly 2 shows the hospital
        // query finished.
        waitFor(() -> markers(mapView).size() == 2);
    }

    @Test
    public void facilityDetailsOpenFromTheirMarkers() throws Exception {
        InfoMapActivity activity = openMap();
        MapView mapView = activity.findViewById(R.id.map);

        // A facility with an mslink: its details come from the server.
        pickDrawerItem(activity, R.string.faci_layer_hospital);
        waitFor(() -> markers(mapView).size() == 2);
        // openDetails taps the marker nearest the centre, so the fixture's nearest facility is the
        // one whose details are read.
        FacilityInfoActivity hospital = openDetails(activity, mapView);
        // Waited on because the name arrives from the server after the screen opens.
        waitFor(() -> "Elvador General Hospital".equals(text(hospital, R.id.tv_name)));
        assertEquals("1 Hospital Road", text(hospital, R.id.tv_address));
        assertTrue(text(hospital, R.id.tv_info).contains("Telephone\n2100 0001"));

        // A tree, handed over: its old-value table.
        pickDrawerItem(activity, R.string.faci_layer_ovt);
        waitFor(() -> markers(mapView).size() == 1);
        FacilityInfoActivity tree = openDetails(activity, mapView);
        assertEquals("LCSD WCH/10", text(tree, R.id.tv_ovt_register_no));
        assertEquals("Kowloon City", text(tree, R.id.tv_ovt_dist_code));
        assertEquals("1600 mm", text(tree, R.id.tv_ovt_dbh));
        // The tree's characteristics are expected as two localized lines joined by a newline, in
        // this order.
        assertEquals(tree.getString(R.string.facility_info_ovt_char_over_100_age) + "\n"
                + tree.getString(R.string.facility_info_ovt_char_cultural_value), text(tree, R.id.tv_ovt_char));

        // A ferry pier: one line per route.
        pickDrawerItem(activity, R.string.faci_layer_ferry);
        waitFor(() -> markers(mapView).size() == 1);
        FacilityInfoActivity pier = openDetails(activity, mapView);
        assertEquals("Elvador Pier 5", text(pier, R.id.tv_name));
        String routes = text(pier, R.id.tv_info);
        // The route text is passed as the assertion message, so a failure shows what the screen
        // actually held.
        assertTrue(routes, routes.contains("Elvador Pier \u2192 Cheung Chau") && routes.contains("Elvador Pier \u2192 Mui Wo"));

        // A taxi stand, a lamp post, a fire hydrant: their name or number.
        pickDrawerItem(activity, R.string.faci_layer_xht);
        waitFor(() -> markers(mapView).size() == 1);
        assertEquals("Cross-harbour taxi stand: Harbour Road taxi stand", text(openDetails(activity, mapView), R.id.tv_name));
        pickDrawerItem(activity, R.string.faci_layer_lp);
        waitFor(() -> markers(mapView).size() == 2);
        // Only the suffix after ": " is checked, not the label in front of it.
        assertTrue(text(openDetails(activity, mapView), R.id.tv_name).endsWith(": E4510"));
        pickDrawerItem(activity, R.string.faci_layer_fh);
        waitFor(() -> markers(mapView).size() == 2);
        assertTrue(text(openDetails(activity, mapView), R.id.tv_name).endsWith(": FH2200"));
    }

    @Test
    public void nearbyRoutesListTheirStopsAndShowThemOnTheMap() throws Exception {
        InfoMapActivity activity = openMap();
        MapView mapView = activity.findViewById(R.id.map);
        pickDrawerItem(activity, R.string.faci_layer_bus);
        waitFor(() -> markers(mapView).size() > 0);

        // A list closed before its routes come is left alone by them (a failure there would end the
        // app): the use cases' three threads are held until the list is gone.
        ThreadExecutor executor = ((AndroidApplication) activity.getApplication()).getApplicationComponent().threadExecutor();
        CountDownLatch held = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            // Each task blocks on the latch; three of them occupy the threads, so later work waits
            // in the queue behind them.
            executor.execute(() -> {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    // Interruption becomes an AssertionError instead of ending the task silently.
                    throw new AssertionError(e);
                }
            });
        }
        activity.findViewById(R.id.btn_show_nearby_bus_route).performClick();
        // Built from the intent the click started; setup() takes the list screen to resumed before
        // it is torn down.
        ActivityController<BusRouteListActivity> closed =
                Robolectric.buildActivity(BusRouteListActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Kept so its adapter can be checked after the screen is destroyed.
        RecyclerView closedList = closed.get().findViewById(R.id.rv_bus_route);
        closed.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        // The current handler is saved and restored below, so the collecting handler stays in
        // place only for the wait.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Releases all three blocked tasks at once, letting the queued route work run against the
        // destroyed list.
        held.countDown();
        long later = System.currentTimeMillis() + 1000;
        // waitFor serves here as a one-second wait: no event signals that a crash did not happen.
        waitFor(() -> System.currentTimeMillis() > later);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        // Equality with an empty list makes a failure print every collected throwable.
        assertEquals(List.of(), crashes);
        // A null adapter shows the routes that arrived late were not put into the closed list.
        assertNull(closedList.getAdapter());

        // The routes that stop nearby, each way once.
        RecyclerView routes = openNearbyRoutes(activity, 4);
        // Rows keep the server's order: 75X is the first of the four rows, E11 the third.
        assertEquals("75X", text(routes.getChildAt(0), R.id.tv_route_name));
        assertEquals("E11", text(routes.getChildAt(2), R.id.tv_route_name));
        routes.getChildAt(2).performClick();

        // The route's stops in order, those within 500 m marked.
        BusRouteStopActivity stopsScreen = next((android.app.Activity) routes.getContext(), BusRouteStopActivity.class);
        RecyclerView stops = stopsScreen.findViewById(R.id.rv_bus_route);
        waitFor(() -> stops.getChildCount() == 6);
        int marked = 0;
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf(i + 1), text(stops.getChildAt(i), R.id.tv_stop_seq));
            ImageView icon = stops.getChildAt(i).findViewById(R.id.iv_bus_stop);
            // Counts icons created from the bus_stop drawable; those mark the stops within 500 m.
            marked += shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.bus_stop ? 1 : 0;
        }
        assertEquals(2, marked);

        // The map shows the route's stops.
        stopsScreen.findViewById(R.id.iv_top_map).performClick();
        InfoMapActivity routeMap = next(stopsScreen, InfoMapActivity.class);
        MapView routeMapView = routeMap.findViewById(R.id.map);
        // The route map draws one marker per stop, six for E11.
        waitFor(() -> markers(routeMapView).size() == 6);
        fling(routeMapView, 300);
        // 500 ms on the main looper gives any reaction to the pan time to run, so the unchanged
        // count means the route markers stay after a move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(6, markers(routeMapView).size());

        // Minibus stops: a stop opens its routes.
        pickDrawerItem(activity, R.string.faci_layer_gmb);
        // The minibus layer replaces the bus markers; its list then has one row per stop, two
        // here.
        waitFor(() -> markers(mapView).size() == 2);
        RecyclerView gmbStops = openNearbyRoutes(activity, 2);
        gmbStops.getChildAt(0).performClick();
        FacilityInfoActivity stop = next((android.app.Activity) gmbStops.getContext(), FacilityInfoActivity.class);
        assertEquals("Market Street", text(stop, R.id.tv_name));
        String info = text(stop, R.id.tv_info);
        assertTrue(info, info.contains("Route 12A") && info.contains("Route 36"));
    }

    @Test
    public void routeStopScreenKeepsOneStopListWhenRecreated() {
        // Only the facility type is set; the stop screen is built straight from an intent, without
        // the map.
        QueryTaskParamsParcelable params = new QueryTaskParamsParcelable();
        params.setFacilityType(QueryTaskTypeEnum.BUS);
        Intent intent = BusRouteStopActivity.getIntent(RuntimeEnvironment.getApplication(), 101, 1, "E11", params);
        ActivityController<BusRouteStopActivity> controller = Robolectric.buildActivity(BusRouteStopActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity with its saved state, where a second stop
        // fragment could be added.
        controller.recreate();
        assertEquals(controller.get().getString(R.string.title_activity_bus_route_stop, "E11"),
                controller.get().getSupportActionBar().getTitle().toString());
        // Counts stop fragments among all fragments; exactly one means the restored fragment was
        // reused.
        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof BusRouteStopFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void featureMappersKeepBothLanguages() {
        Map<String, Object> stand = new HashMap<>();
        // The mapper is fed a Double id, as a number appears in this feature map.
        stand.put("STOP_ID", 11.0);
        stand.put("DISTRICT", "Wan Chai");
        stand.put("CDISTRICT", "\u7063\u4ed4");
        // Each mapper reads an English key and a Chinese key into separate fields.
        CrossHarbourTaxiEntity taxi = new CrossHarbourTaxiEntityMapper().transform(stand);
        assertEquals("Wan Chai", taxi.getDistrictEn());
        assertEquals("\u7063\u4ed4", taxi.getDistrictTc());

        Map<String, Object> facility = new HashMap<>();
        facility.put("MAPFACI_EADDRESS", "1 Hospital Road");
        facility.put("MAPFACI_CADDRESS", "\u91ab\u9662\u9053 1 \u865f");
        GeneralFacilityEntity general = new GeneralFacilityEntityMapper().transform(facility);
        assertEquals("1 Hospital Road", general.getAddressEn());
        assertEquals("\u91ab\u9662\u9053 1 \u865f", general.getAddressTc());
    }

    /** Presses the nearby-routes button of the map and waits for the rows of the list it opens. */
    private static RecyclerView openNearbyRoutes(InfoMapActivity activity, int rows) {
        activity.findViewById(R.id.btn_show_nearby_bus_route).performClick();
        BusRouteListActivity list = next(activity, BusRouteListActivity.class);
        RecyclerView view = list.findViewById(R.id.rv_bus_route);
        waitFor(() -> view.getChildCount() == rows);
        return view;
    }

    /** Taps the marker nearest the centre and opens the details screen it starts. */
    private static FacilityInfoActivity openDetails(InfoMapActivity activity, MapView mapView) {
        Point centre = centre(mapView);
        // Strict < keeps the first of equally near markers; the callers wait for markers first, so
        // nearest is not null at the tap.
        Graphic nearest = null;
        for (Graphic marker : markers(mapView)) {
            if (nearest == null || GeometryEngine.distanceBetween(centre, marker.getGeometry())
                    < GeometryEngine.distanceBetween(centre, nearest.getGeometry())) {
                nearest = marker;
            }
        }
        tap(mapView, (Point) nearest.getGeometry());
        return next(activity, FacilityInfoActivity.class);
    }

    // --- helpers: the map screen, its circle, gestures

    private static InfoMapActivity openMap() {
        InfoMapActivity activity = Robolectric.buildActivity(InfoMapActivity.class).setup().get();
        // Runs the work that setup() posted to the main looper, so the map screen is settled when
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Graphic circle(MapView mapView) {
        // Searches every overlay and returns the first non-Point graphic; with none it fails the
        // test.
        for (GraphicsOverlay overlay : mapView.getGraphicsOverlays()) {
            for (Graphic graphic : overlay.getGraphics()) {
                if (!(graphic.getGeometry() instanceof Point)) {
                    return graphic;
                }
            }
        }
        throw new AssertionError("no circle");
    }

    private static Point centre(MapView mapView) {
        // Integer halves of the view size; an odd width rounds the centre down by half a pixel.
        return mapView.screenToLocation(new android.graphics.Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
    }

    /** A quick drag that moves the map by the distance (map units) to the west. */
    private static void fling(MapView mapView, double distance) {
        Point centre = centre(mapView);
        // Pixel length of the distance: the screen x of a point that many units east, minus the
        // middle x.
        int pixels = toScreen(mapView, new Point(centre.getX() + distance, centre.getY())).x - mapView.getWidth() / 2;
        int y = mapView.getHeight() / 2;
        // Starts half the drag left of the middle, so the gesture is centred on the view.
        int x = mapView.getWidth() / 2 - pixels / 2;
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves of a quarter each, 10 ms apart, then the release at 40 ms; dragging right
            // by that length moves the view west.
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x + pixels * i / 4f, y, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + pixels, y, 0));
    }
}
