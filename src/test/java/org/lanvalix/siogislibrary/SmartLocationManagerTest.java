/*
 * Tests SmartLocationManager through its public calls against a sectors server that setUp starts
 * on port 8089, with Robolectric supplying the Android context, sensors, Bluetooth and location
 * services. Most tests create a manager and load data through the download helper, which calls
 * downloadData and pumps the main looper until the Recorder has heard a new success or connection
 * error. The Recorder keeps every callback in lists that the polling loop can read while callbacks
 * add to them. Assertions then cover area details, areas near a point, floor-plan JSON, tiles from
 * the floor-plan layer, and location fixes from GPS, a Bluetooth LE advert and sensor-driven
 * steps.
 */
package org.lanvalix.siogislibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.esri.core.geometry.SpatialReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The library's public calls, against its sectors server on the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartLocationManagerTest {
    /**
     * Base URL of the server started in setUp; the port must match StubServer.start, and the
     * floor-plan tile template asserted below begins with this same text.
     */
    static final String SERVER = "http://localhost:8089/siogis";

    /** What the library tells a caller. */
    static class Recorder implements SmartLocationManager.Callback {
        /**
         * Copy-on-write lists let await read their sizes while callbacks are still adding to them.
         */
        final List<Integer> successes = new CopyOnWriteArrayList<>();
        final List<Integer> errors = new CopyOnWriteArrayList<>();
        /**
         * Each fix is stored as {longitude, latitude}, so index 1 is the latitude the tests
         * compare; floor and accuracy are dropped.
         */
        final List<double[]> fixes = new CopyOnWriteArrayList<>();
        /**
         * Runs parallel to fixes: the same index belongs to the same callback.
         */
        final List<String> fixAreas = new CopyOnWriteArrayList<>();

        @Override
        public void onLocationChanged(Double longitude, Double latitude, Double floor, Float accuracy, String areaId) {
            // The area is added before the fix, so once a wait on fixes.size() ends, the matching
            // fixAreas entry is already there.
            fixAreas.add(areaId);
            // Unboxing into the double array throws NullPointerException if either coordinate
            // arrives null.
            fixes.add(new double[] {longitude, latitude});
        }

        @Override
        public void onSystemError(int errorId) {
            errors.add(errorId);
        }

        @Override
        public void onSuccess(int successId) {
            successes.add(successId);
        }
    }

    Context context;
    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty
     * Recorder.
     */
    Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        // The server must be up before any download, because every manager here is pointed at
        // SERVER.
        StubServer.start(8089);
        context = ApplicationProvider.getApplicationContext();
    }

    /**
     * Polls for up to 10 s, idling the main looper on each round so work posted there runs before
     * the condition is checked again.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so it still passes if it became true
        // during the last sleep.
        assertTrue("timed out", done.getAsBoolean());
    }

    SmartLocationManager download(String project, String secret, Recorder to) throws InterruptedException {
        SmartLocationManager manager = SmartLocationManager.create(context, project, secret, SERVER, to);
        // The count is taken before downloadData, so an outcome reported from inside that call is
        // still counted. A second download on the same Recorder waits for a new outcome instead of
        // returning at once on the old one: after one download the count is 1, so the next waits
        // for 2.
        int before = outcomes(to);
        manager.downloadData();
        await(() -> outcomes(to) > before);
        return manager;
    }

    /** A download ends in a success or the connection error; setting up its areas may report others first. */
    static int outcomes(Recorder recorder) {
        // Other error codes are left out, so one success plus two connection errors counts as 3.
        return recorder.successes.size() + Collections.frequency(recorder.errors, SmartLocationManager.SIOGIS_ERROR_SERVER_CONNECTION);
    }

    @Test
    public void createReplacesTheCallbackAndTheSettings() throws Exception {
        Recorder first = new Recorder();
        // This manager is never downloaded; the create inside download must return this same
        // object, with the new Recorder in place of first.
        SmartLocationManager manager = SmartLocationManager.create(context, "harbour-project", "harbour-secret", SERVER, first);
        assertSame(manager, download("market-project", "market-secret", recorder));

        assertEquals(List.of(SmartLocationManager.SIOGIS_SUCCESS_SERVER), recorder.successes);
        assertTrue(first.successes.isEmpty());
        assertEquals("Market Hall G/F", manager.getAreaInfo("MH-G").getName());
        // HC-G belongs to the harbour project, so its absence shows the manager holds only the
        // market project's areas.
        assertNull(manager.getAreaInfo("HC-G"));
    }

    @Test
    public void downloadData() throws Exception {
        SmartLocationManager manager = download("harbour-project", "harbour-secret", recorder);

        assertEquals(List.of(SmartLocationManager.SIOGIS_SUCCESS_SERVER), recorder.successes);
        AreaInfo info = manager.getAreaInfo("HC-1");
        assertEquals("Harbour Centre 1/F", info.getName());
        // A delta of 0 demands exactly 1.0.
        assertEquals(1.0, info.getFloor(), 0);
        assertEquals("S-HARBOUR", info.getSectorID());
    }

    @Test
    public void downloadDataWithAWrongKeyFails() throws Exception {
        SmartLocationManager manager = download("harbour-project", "not-the-secret", recorder);

        // A wrong secret surfaces as a single connection error and no success, and no areas are
        // loaded.
        assertEquals(List.of(SmartLocationManager.SIOGIS_ERROR_SERVER_CONNECTION), recorder.errors);
        assertNull(manager.getAreaInfo("HC-G"));
    }

    @Test
    public void unchangedSectorsComeFromTheCache() throws Exception {
        download("harbour-project", "harbour-secret", recorder);
        // The same project and secret are downloaded a second time, on the same Recorder.
        SmartLocationManager manager = download("harbour-project", "harbour-secret", recorder);

        assertEquals(2, recorder.successes.size());
        // Both runs succeed, and a 1000 radius around the Harbour Centre point still yields three
        // areas after the second run.
        assertEquals(3, manager.estimateEmbracedArea(114.2150, 22.3130, 1000).length);
    }

    @Test
    public void loadDataFromBackup() throws Exception {
        SmartLocationManager manager = SmartLocationManager.create(context, "harbour-project", "harbour-secret", SERVER, recorder);
        manager.loadDataFromBackup();
        // With nothing downloaded yet, loading the backup reports exactly one error,
        // SIOGIS_ERROR_NO_DATA.
        assertEquals(List.of(SmartLocationManager.SIOGIS_ERROR_NO_DATA), recorder.errors);

        // This download leaves the data that the next manager's loadDataFromBackup reads.
        download("harbour-project", "harbour-secret", recorder);
        Recorder later = new Recorder();
        manager = SmartLocationManager.create(context, "harbour-project", "harbour-secret", SERVER, later);
        manager.loadDataFromBackup();

        // The new Recorder hears only the cache success, not the earlier server success.
        assertEquals(List.of(SmartLocationManager.SIOGIS_SUCCESS_CACHE), later.successes);
        assertEquals("Pier Pavilion", manager.getAreaInfo("PP-G").getName());
    }

    @Test
    public void startAndStopUpdatingLocation() throws Exception {
        // Fine-location permission, the BLE feature, an enabled adapter and the four sensor types
        // are set up before starting, so each source below can deliver.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // These are the types that send later fetches with getDefaultSensor; a type missing here
        // would give send a null sensor.
        for (int type : new int[] {Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER,
                Sensor.TYPE_LINEAR_ACCELERATION}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        SmartLocationManager manager = download("harbour-project", "harbour-secret", recorder);
        manager.startUpdatingLocation();

        // GPS, while no beacon is near
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(22.3140);
        gps.setLongitude(114.2160);
        gps.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(gps);
        // With no beacon heard yet, the GPS position becomes the first fix.
        await(() -> recorder.fixes.size() == 1);
        assertEquals(22.3140, recorder.fixes.get(0)[1], 1e-6);

        // HC-G-B1 (a quarter of the way across the 40 m area, halfway down) heard at 1 m
        await(() -> !shadowOf(bluetooth).getLeScanCallbacks().isEmpty());
        // Nine header bytes padded with zeros to 30, leaving 21 bytes from offset 9 for the buffer
        // below.
        byte[] advert = Arrays.copyOf(new byte[] {0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15}, 30);
        UUID uuid = UUID.fromString("e2c56db5-dffb-48d2-b060-d0f5a71096e0");
        // Writes the UUID's 16 bytes, the shorts 100 and 1, and the byte -59, which fill offsets 9
        // to 29 exactly (16 + 2 + 2 + 1 = 21).
        ByteBuffer.wrap(advert, 9, 21).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) 100).putShort((short) 1).put((byte) -59);
        BluetoothDevice device = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bluetooth).getLeScanCallbacks().forEach(scan -> scan.onLeScan(device, -59, advert));
        // Advances the main looper's clock by 1.1 s, so delayed work posted there runs before the
        // wait for the second fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        await(() -> recorder.fixes.size() == 2);
        assertEquals("HC-G", recorder.fixAreas.get(1));
        double[] beacon = recorder.fixes.get(1);
        assertEquals(22.3130, beacon[1], 1e-6);
        // A quarter of the way across a 40 m area is 10 m west of the centre. 10 / 6378137 rad is
        // about 8.98e-5 degrees at the equator, and dividing by cos 22.313° (about 0.925) gives
        // about 9.71e-5, so the expected longitude is about 114.214903.
        assertEquals(114.2150 - 10 / 6378137.0 * 180 / Math.PI / Math.cos(Math.toRadians(22.3130)), beacon[0], 1e-7);

        // while the beacon fix holds GPS is not passed on; one step north moves the fix
        shadowOf(locations).simulateLocation(gps);
        // Every orientation event carries this one timestamp; the linear-acceleration events step
        // forward from it.
        long t = SystemClock.elapsedRealtimeNanos();
        // Gravity only along z, together with a field that has no x part, describes a device lying
        // flat with its y axis toward magnetic north, which makes the expected step due north.
        send(sensors, Sensor.TYPE_GRAVITY, t, 0, 0, 9.81f, 5);
        send(sensors, Sensor.TYPE_MAGNETIC_FIELD, t, 0, 30, -40, 5);
        // Seven events 200 ms apart: six at rest, then z = 5 at t + 1.2 s.
        for (int i = 0; i <= 6; i++) {
            send(sensors, Sensor.TYPE_LINEAR_ACCELERATION, t + i * 200_000_000L, 0, 0, i < 6 ? 0 : 5, 1);
        }
        // Four accelerometer events, all stamped t, alternating 0 and 5 on every axis.
        for (float a : new float[] {0, 5, 0, 5}) {
            send(sensors, Sensor.TYPE_ACCELEROMETER, t, a, a, a, 1);
        }
        // The GPS location simulated above must not produce a fix; otherwise the third fix would
        // arrive early and the checks on index 2 would fail.
        await(() -> recorder.fixes.size() == 3);
        // The step leaves the longitude of the beacon fix unchanged, and only the latitude grows.
        assertEquals(beacon[0], recorder.fixes.get(2)[0], 1e-9);
        assertTrue(recorder.fixes.get(2)[1] > beacon[1]);

        manager.stopUpdatingLocation();
        // The same advert as before, delivered after stop.
        shadowOf(bluetooth).getLeScanCallbacks().forEach(scan -> scan.onLeScan(device, -59, advert));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        // The looper is advanced 2.2 s and then 200 ms of real time passes, so a fix from work off
        // the main thread would also have arrived before the count is checked.
        Thread.sleep(200);
        assertEquals(3, recorder.fixes.size());
    }

    /**
     * Delivers one event of the given values `times` times, all with the same timestamp, to the
     * listeners of the sensor that the test registered for that type.
     */
    static void send(SensorManager sensors, int type, long time, float x, float y, float z, int times) {
        Sensor sensor = sensors.getDefaultSensor(type);
        for (int i = 0; i < times; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensor).setTimestamp(time).setValues(new float[] {x, y, z}).build(), sensor);
        }
    }

    @Test
    public void areasAroundAPointAndTheirFloorPlans() throws Exception {
        SmartLocationManager manager = download("harbour-project", "harbour-secret", recorder);

        String[] near = manager.estimateEmbracedArea(114.2151, 22.3131, 100);
        // Sorting makes the check independent of the order the manager returns.
        Arrays.sort(near);
        assertArrayEquals(new String[] {"HC-1", "HC-G"}, near);
        // Around the Pier Pavilion point the same radius finds only PP-G.
        assertEquals(List.of("PP-G"), List.of(manager.estimateEmbracedArea(114.2210, 22.3101, 100)));
        assertEquals("Harbour Centre G/F", manager.getAreaInfo("HC-G").getName());
        // The floor-plan info is JSON text whose tile template starts with SERVER.
        assertTrue(manager.getFloorPlanInfo("HC-G").contains("\"tiles\":[\"http://localhost:8089/siogis/tiles/HC-G/{z}/{x}/{y}.png\"]"));
    }

    @Test
    public void createFloorPlanLayer() throws Exception {
        SmartLocationManager manager = download("harbour-project", "harbour-secret", recorder);

        MyTiledServiceLayer layer = (MyTiledServiceLayer) manager.createFloorPlanLayer(
                manager.getFloorPlanInfo("HC-G"), SpatialReference.create(3857));
        // the tile of the area's centre at zoom 19, level 2 above the template's minzoom 17
        double n = 1 << 19;
        // (114.2150 + 180) / 360 = 0.81726..., and times 524288 that gives 428481.6, so x =
        // 428481.
        int x = (int) ((114.2150 + 180) / 360 * n);
        double lat = Math.toRadians(22.3130);
        // The Web Mercator row of the same latitude, counted from the top.
        int y = (int) ((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n);
        byte[] tile = layer.getTile(2, x, y);
        assertNotNull(tile);
        // 0x89 is the first byte of the PNG signature, which matches the .png tile template.
        assertEquals((byte) 0x89, tile[0]);
        // A tile 50 columns east lies outside the area and comes back as null rather than as an
        // exception.
        assertNull(layer.getTile(2, x + 50, y));
    }
}
