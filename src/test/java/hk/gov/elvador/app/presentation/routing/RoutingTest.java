/*
 * Drives the routing panel of InfoMapActivity under Robolectric, with the stub server answering
 * its requests. setUp opens the screen from the intent that startWithRouting fires. Each test then
 * types into the origin and destination fields, taps rows, map points and buttons, and fakes
 * device fixes through deviceAt. Results are read back from the field texts, from the routing
 * overlay's graphics (markers tagged with a target attribute, and the route polyline) and from the
 * map's viewpoint. Time moves only when a helper idles the main looper, so typed text, fixes and
 * alarms take effect only after type, idle, deviceAt or idleFor.
 */
package hk.gov.elvador.app.presentation.routing;

import static hk.gov.elvador.app.Screens.tap;
import static hk.gov.elvador.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.info.view.InfoMapActivity;
import hk.gov.elvador.app.presentation.parking.ParkingTimerNotification;
import hk.gov.elvador.app.presentation.routing.util.CoordinateUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StubServer;

/** The routing panel of the map screen, opened as Home's parking tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    /**
     * Rebuilt by setUp for every test; mapView is looked up from it only after the looper has
     * idled.
     */
    private InfoMapActivity activity;
    private MapView mapView;

    @Before
    public void setUp() throws Exception {
        // The stub server starts before the activity, so requests the screen makes while it is
        // created can be answered.
        StubServer.start(StubServer.DEFAULT_PORT);
        Context app = ApplicationProvider.getApplicationContext();
        // Location permissions are granted before the activity exists, so no test has to answer a
        // permission request.
        shadowOf((android.app.Application) app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // startWithRouting is called with the application context only to capture the intent it
        // starts; the activity is then built from that intent, so it receives the same extras as a
        // real start.
        InfoMapActivity.startWithRouting(app);
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        activity = Robolectric.buildActivity(InfoMapActivity.class, intent).setup().get();
        // Lets layout and posted work finish before the map view is looked up.
        idle();
        mapView = activity.findViewById(R.id.map);
    }

    /**
     * Runs the tasks already due on the paused main looper without moving its clock; delayed work
     * needs idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text, lets the one-second pause pass and waits for the panel to settle. */
    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_locations);
    }

    /**
     * Finds the overlay by its content rather than its position: the first overlay that holds any
     * graphic with a target attribute. Returns null when no marker has been placed yet.
     */
    private GraphicsOverlay routingOverlay() {
        for (GraphicsOverlay overlay : mapView.getGraphicsOverlays()) {
            for (Graphic graphic : overlay.getGraphics()) {
                if (graphic.getAttributes().containsKey("target")) {
                    return overlay;
                }
            }
        }
        return null;
    }

    /**
     * The tests use target 0 for the origin marker and 1 for the destination. The attribute must
     * be stored as an Integer for equals to match. Returns null when no graphic has that target,
     * but it needs the routing overlay to exist already.
     */
    private Graphic marker(int target) {
        GraphicsOverlay overlay = routingOverlay();
        for (Graphic graphic : overlay.getGraphics()) {
            if (Integer.valueOf(target).equals(graphic.getAttributes().get("target"))) {
                return graphic;
            }
        }
        return null;
    }

    /**
     * Sends the same fix through both the GPS and network providers. After the HK1980 point is
     * projected to WGS84, Y becomes latitude and X longitude. The fix carries a 10 m accuracy and
     * current wall-clock and elapsed-realtime stamps.
     */
    private void deviceAt(Point hk1980) {
        Point wgs84 = CoordinateUtil.projectHK1980ToWgs84(hk1980);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(wgs84.getY());
            location.setLongitude(wgs84.getX());
            location.setAccuracy(10);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
        }
        // Fixes come every two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void placeSearchSetsOriginAndDestination() throws Exception {
        // The origin keyword yields four rows; choosing row 1 must fill the field with the pier's
        // name and put origin marker 0 exactly on its HK1980 point.
        type(R.id.et_origin_tips, "elvador");
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_result).getVisibility());
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("Elvador Pier", text(R.id.et_origin_tips));
        assertEquals(new Point(838760, 818940), marker(0).getGeometry());

        // A spot picked on the map, through its callout (before any route moves the map).
        mapView.setViewpointCenterAsync(new Point(839000, 819500), mapView.getMapScale());
        tap(mapView, new Point(839000, 819500));
        assertTrue(mapView.getCallout().isShowing());
        // The callout's set-destination button fills the field with the generic on-map label, not
        // a place name; the marker may sit a few units off the tapped point, hence assertNear.
        mapView.findViewById(R.id.btn_set_destination).performClick();
        idle();
        assertEquals(activity.getString(R.string.routing_input_address_on_map), text(R.id.et_destination_tips));
        assertNear(new Point(839000, 819500), (Point) marker(1).getGeometry());

        // The locate button shows the acquiring label until deviceAt delivers a fix, then the
        // current-location label.
        activity.findViewById(R.id.iv_destination_position).performClick();
        assertEquals(activity.getString(R.string.routing_input_acquiring_location), text(R.id.et_destination_tips));
        deviceAt(new Point(840020, 819630));
        assertEquals(activity.getString(R.string.routing_input_current_location), text(R.id.et_destination_tips));
        // The new pin stands beside the old one until the route to it comes back and is drawn.
        waitFor(() -> Math.abs(((Point) marker(1).getGeometry()).getX() - 840020) < 3);
        assertNear(new Point(840020, 819630), (Point) marker(1).getGeometry());

        // Switching swaps the two texts and moves the pier's point onto the destination marker,
        // index 1.
        activity.findViewById(R.id.ib_switch).performClick();
        idle();
        assertEquals("Elvador Pier", text(R.id.et_destination_tips));
        assertEquals(activity.getString(R.string.routing_input_current_location), text(R.id.et_origin_tips));
        assertEquals(new Point(838760, 818940), marker(1).getGeometry());
    }

    @Test
    public void destinationOffersTheCarParksWithin500m() throws Exception {
        // The search is held back until some overlay holds at least four graphics.
        waitFor(() -> mapView.getGraphicsOverlays().stream().anyMatch(overlay -> overlay.getGraphics().size() >= 4));
        type(R.id.et_destination_tips, "station sq");
        // The list title changes to the destination title once the destination results are in;
        // idle then lets the rows bind.
        waitFor(() -> activity.getString(R.string.routing_input_result_list_title_destination).equals(text(R.id.tv_result)));
        idle();
        // The place itself first, then the car parks nearest first by their entrances.
        String[] names = {"Station Square", "Wai Yip Street Lorry Park", "Kwun Tong Harbourside Car Park"};
        assertEquals(names.length, list().getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View row = list().findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        }

        // Choosing row 2 makes that car park the destination, places marker 1 at its WGS84
        // position projected to HK1980, and moves focus to the origin field.
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("Kwun Tong Harbourside Car Park", text(R.id.et_destination_tips));
        assertNear(CoordinateUtil.projectWgs84ToHK1980(new Point(114.21630, 22.31367)), (Point) marker(1).getGeometry());
        assertTrue(activity.findViewById(R.id.et_origin_tips).hasFocus());
    }

    @Test
    public void keywordWithNoPlaceSaysSo() throws Exception {
        type(R.id.et_origin_tips, "no such place");
        // isShown is used for the error view, so its parents must be visible too.
        waitFor(() -> activity.findViewById(R.id.tv_error).isShown());
        assertEquals(activity.getString(R.string.msg_error_routing_input_no_keyword_found), text(R.id.tv_error));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_result).getVisibility());
    }

    /** Sets both ends by their one matching place each, which starts the vehicle route. */
    private void routeFromStationSquareToHarbourHospital() throws Exception {
        // Each keyword fills its field without a row being picked; waiting for marker 0 ensures
        // the origin is set before the destination is typed. The first route tab showing means the
        // routes have come back.
        type(R.id.et_origin_tips, "station square");
        waitFor(() -> "Station Square".equals(text(R.id.et_origin_tips)) && marker(0) != null);
        type(R.id.et_destination_tips, "harbour hosp");
        waitFor(() -> activity.findViewById(R.id.tv_route1) != null && activity.findViewById(R.id.tv_route1).isShown());
    }

    /** The route line on the map, as HK1980 points. */
    private List<Point> routeLine() {
        // Reads the first polyline in the routing overlay through its JSON form and takes only the
        // vertices of its first path; returns null when no route is drawn.
        for (Graphic graphic : routingOverlay().getGraphics()) {
            if (graphic.getGeometry() instanceof Polyline) {
                List<Point> points = new ArrayList<>();
                for (JsonElement xy : JsonParser.parseString(((Polyline) graphic.getGeometry()).toJson())
                        .getAsJsonObject().getAsJsonArray("paths").get(0).getAsJsonArray()) {
                    points.add(new Point(xy.getAsJsonArray().get(0).getAsDouble(), xy.getAsJsonArray().get(1).getAsDouble()));
                }
                return points;
            }
        }
        return null;
    }

    /**
     * Allows 3 units either way on each axis, because projected and tapped points are not exact.
     */
    private static void assertNear(Point expected, Point actual) {
        assertEquals(expected.getX(), actual.getX(), 3);
        assertEquals(expected.getY(), actual.getY(), 3);
    }

    @Test
    public void vehicleRouteShowsItsRoutesAndInstructions() throws Exception {
        routeFromStationSquareToHarbourHospital();
        // The two route ends in HK1980, where the Station Square and hospital ends are expected to
        // lie.
        Point from = new Point(840020, 819630);
        Point to = new Point(842214, 820066);

        // Three routes: the two along the grid, quickest first, and the direct one.
        for (int tab : new int[] {R.id.tv_route1, R.id.tv_route2, R.id.tv_route3}) {
            // Each tab reads like "12 min (3.4 km)" or "7 min (2 km)": whole minutes and at most
            // one decimal place of kilometres.
            assertTrue(text(tab).matches("\\d+ min \\(\\d+(\\.\\d)? km\\)"));
        }
        List<Point> line = routeLine();
        // A grid route has three vertices: start, one corner and end.
        assertEquals(3, line.size());
        assertNear(from, line.get(0));
        assertNear(to, line.get(2));
        Point firstCorner = line.get(1);
        // The map shows the route with more room below it than above.
        Point shown = mapView.screenToLocation(new android.graphics.Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
        assertTrue(shown.getY() < (from.getY() + to.getY()) / 2);

        RecyclerView instructions = activity.findViewById(R.id.rv_instruction);
        // This route has three instruction rows, and the middle one is a turn.
        assertEquals(3, instructions.getAdapter().getItemCount());
        TextView turn = instructions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_instruction);
        assertTrue(turn.getText().toString().startsWith("Turn "));

        // An instruction zooms to the middle of its stretch, shifted up by 100.
        instructions.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Point centre = mapView.screenToLocation(new android.graphics.Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
        // If the corner were at (842214, 819630), the midpoint of its stretch would be (842214,
        // 819848), so the expected centre would be (842214, 819948).
        assertNear(new Point((firstCorner.getX() + to.getX()) / 2, (firstCorner.getY() + to.getY()) / 2 + 100), centre);

        // Another tab draws its own route: the other corner, then the direct line.
        activity.findViewById(R.id.tv_route2).performClick();
        idle();
        line = routeLine();
        assertEquals(3, line.size());
        // Route 2's corner must differ from route 1's by more than 100 in X, which shows a
        // different line was drawn. Route 3 is the two-vertex direct line, with two instructions.
        assertTrue(Math.abs(line.get(1).getX() - firstCorner.getX()) > 100);
        activity.findViewById(R.id.tv_route3).performClick();
        idle();
        assertEquals(2, routeLine().size());
        assertEquals(2, activity.<RecyclerView>findViewById(R.id.rv_instruction).getAdapter().getItemCount());
    }

    @Test
    public void navigationPromptsForTheParkingTimerNearTheDestination() throws Exception {
        routeFromStationSquareToHarbourHospital();
        View start = activity.findViewById(R.id.btn_start_routing);
        View prompt = activity.findViewById(R.id.ll_parking_timer);
        assertEquals(View.VISIBLE, start.getVisibility());

        // Stopping before arrival ends the updates and brings the route back.
        start.performClick();
        idle();
        // The button's drawable resource shows its state: the stop icon while navigating, the
        // start icon once stopped.
        assertEquals(R.drawable.btn_routing_stop, shadowOf(((ImageButton) start).getDrawable()).getCreatedFromResId());
        start.performClick();
        // Two seconds of looper time let delayed work posted on stop run before the drawable and
        // the container's translation are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.btn_routing_start, shadowOf(((ImageButton) start).getDrawable()).getCreatedFromResId());
        assertEquals(0, activity.findViewById(R.id.ll_container).getTranslationY(), 0.1);
        // A fix at the destination while not navigating must leave the parking prompt hidden.
        deviceAt(new Point(842214, 820066));
        assertEquals(View.GONE, prompt.getVisibility());

        start.performClick();
        idle();
        // While navigating, a fix 1000 units west of the destination keeps the prompt hidden. A
        // fix at (842150, 820000), about 92 units away (sqrt(64² + 66²)), shows the prompt and its
        // start-timer button.
        deviceAt(new Point(841214, 820066));
        assertEquals(View.GONE, prompt.getVisibility());
        deviceAt(new Point(842150, 820000));
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_start_timer).getVisibility());
    }

    /** The timer's classes read the clock that the looper advances. */
    @Test
    @Config(instrumentedPackages = "hk.gov.elvador.app.presentation.parking")
    public void parkingTimerRemindsThenEndsThroughItsAlarms() throws Exception {
        // Navigating to the destination makes the start-timer button available. Automatic
        // scheduling is switched on before the timer starts, so its alarms fire as the looper's
        // clock passes them.
        routeFromStationSquareToHarbourHospital();
        activity.findViewById(R.id.btn_start_routing).performClick();
        deviceAt(new Point(842214, 820066));
        ShadowAlarmManager.setAutoSchedule(true);
        activity.findViewById(R.id.btn_start_timer).performClick();
        idle();

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The running timer is an ongoing notification under NOTIFICATION_ID, and the panel shows
        // when it ends.
        Notification ongoing = shadowOf(notifications).getNotification(ParkingTimerNotification.NOTIFICATION_ID);
        assertNotNull(ongoing);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(text(R.id.tv_parking_timer_time).startsWith("Timer ends"));

        // Two hours: reminders at 1 h 15 min, 30 min and 15 min left, then the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
        // After 45 of the 120 minutes, 1 h 15 min remain and the first reminder is posted under
        // NOTIFICATION_END_ID.
        assertNotNull(shadowOf(notifications).getNotification(ParkingTimerNotification.NOTIFICATION_END_ID));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        // At 105 minutes, 15 min remain; only one alarm is still scheduled and the ongoing
        // notification still stands.
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());
        assertNotNull(shadowOf(notifications).getNotification(ParkingTimerNotification.NOTIFICATION_ID));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        // At 120 minutes the end notification is posted, the ongoing notification and every alarm
        // are gone, and the panel hides its timer row.
        assertNotNull(shadowOf(notifications).getNotification(ParkingTimerNotification.NOTIFICATION_END_ALL_ID));
        assertEquals(null, shadowOf(notifications).getNotification(ParkingTimerNotification.NOTIFICATION_ID));
        assertEquals(0, shadowOf(alarmManager()).getScheduledAlarms().size());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_parking_timer).getVisibility());
    }

    @Test
    public void notificationStopActionCancelsTheTimer() throws Exception {
        routeFromStationSquareToHarbourHospital();
        activity.findViewById(R.id.btn_start_routing).performClick();
        deviceAt(new Point(842214, 820066));
        // Here automatic scheduling is not switched on, so the timer's one alarm stays pending for
        // the check.
        activity.findViewById(R.id.btn_start_timer).performClick();
        idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());

        // Sends the ongoing notification's first action as a tap on its button would; this must
        // remove the notification and the pending alarm.
        shadowOf(notifications).getNotification(ParkingTimerNotification.NOTIFICATION_ID).actions[0].actionIntent.send();
        idle();
        assertEquals(null, shadowOf(notifications).getNotification(ParkingTimerNotification.NOTIFICATION_ID));
        assertEquals(0, shadowOf(alarmManager()).getScheduledAlarms().size());
    }

    /**
     * Fetched from the activity on each call; its shadow reports the scheduled alarms.
     */
    private AlarmManager alarmManager() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }
}
