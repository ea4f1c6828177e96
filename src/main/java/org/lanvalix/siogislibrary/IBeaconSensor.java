/*
 * Turns beacon scan rounds from IBeaconService into location, proximity and point-of-interest
 * events for the beacons registered here. The constructor starts a background HandlerThread and
 * hands its Handler to the service. It then registers one callback under a filter built from three
 * nulls. In each round the service sends the enter and leave batches first, and these clear the
 * per-beacon near and far flags. The full list comes last and is processed in a fixed order:
 * nearest-beacon choice, far-range triggers and POI calls, near/far edge events, the lost-all
 * check, then the raw list. Every step looks readings up by a uuid-major-minor key, so readings
 * from unregistered beacons are ignored throughout.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class IBeaconSensor {
    private static final String TAG = IBeaconSensor.class.getSimpleName();

    private static boolean enabled = true;

    private Context context;
    private IBeaconService service;
    private RecordFilter beaconId;
    private List<Callback> callbacks;

    private Handler scanHandler;
    private HandlerThread scanThread;

    private boolean searching;
    private boolean beaconSeen;

    /**
     * Registered beacons keyed by beaconKey; registering the same uuid, major and minor again
     * replaces the earlier entry.
     */
    private HashMap<String, BeaconInfo> beaconsByKey;
    /**
     * Beacon most recently chosen as nearest; only its readings feed recentDistances.
     */
    private BeaconInfo currentBeacon;
    private boolean active = false;
    private double lastDistance = 0;
    /**
     * Last three distinct distances of currentBeacon, newest at index 0, zeroed whenever
     * currentBeacon changes.
     */
    private double[] recentDistances = new double[3];

    private double referenceDistance = 3;

    public boolean tracking = true;
    public boolean ranging = false;


    private IBeaconService.IBeaconServiceCallback serviceCallback = new IBeaconService.IBeaconServiceCallback() {
        @Override
        public void iBeaconRangeEnter(RecordFilter filter, BeaconReading[] beacons) {
            // Clearing both flags lets checkNearbyEvents report a fresh near or far event for a
            // beacon that just entered or left, because the service delivers these batches before
            // the list of the same round.
            resetNearbyState(beacons);
        }

        @Override
        public void iBeaconRangeLeave(RecordFilter filter, BeaconReading[] beacons) {
            resetNearbyState(beacons);
        }

        @Override
        public void iBeaconRangeList(RecordFilter filter, BeaconReading[] beacons) {
            // The list arrives every round, even as an empty array, which is what lets
            // checkNoBeaconFound notice that all known beacons are gone.
            updateNearestBeacon(beacons);
            updateTriggers(beacons);
            checkNearbyEvents(beacons);
            checkNoBeaconFound(beacons);

            for (Callback cb : callbacks) {
                cb.sendCurrentBeaconList(beacons);
            }
        }
    };

    public IBeaconSensor(Context context) {
        this.context = context;
        callbacks = new ArrayList<>();
        searching = false;
        beaconSeen = false;


        // The Handler bound to this thread's Looper is passed to IBeaconService, which gives it to
        // its scanner, so scan work is posted to this background thread rather than the caller's.
        scanThread = new HandlerThread("IBeaconSensorThread", Process.THREAD_PRIORITY_BACKGROUND);
        scanThread.start();
        scanHandler = new Handler(scanThread.getLooper());

        beaconsByKey = new HashMap<>();
        service = new IBeaconService(this.context, scanHandler);
        // This is the only filter registered from this class; the handlers below receive it back
        // but never read it.
        beaconId = new RecordFilter(null, null, null);
        service.registerCallback(beaconId, serviceCallback);
    }

    public void setDistanceScale(double scale) {
        service.setDistanceScale(scale);
    }

    public void addCallback(Callback cb) {
        this.callbacks.add(cb);
    }

    public void registerBeacon(Object payload, String name, String uuid, int major, int minor, String mapName, float x, float y, boolean noDescend, Double nearRadius, Double midRadius, Double farRadius, Double rotation) {
        beaconsByKey.put(beaconKey(uuid, major, minor), new BeaconInfo(payload, name, uuid, major, minor, mapName, x, y, noDescend, nearRadius, midRadius, farRadius, rotation));
    }

    public void start() {
        service.start();
    }

    public void stop() {
        service.stop();
    }

    private BeaconInfo findBeacon(String uuid, int major, int minor) {
        return beaconsByKey.get(beaconKey(uuid, major, minor));
    }

    /**
     * Chooses the closest reading among registered beacons that have noDescend set and lie within
     * their near radius, or at any distance while searching is true. When one is found, every
     * callback gets discoverLocation on every such round, not only when the beacon changes. A
     * change of beacon also resets the distance history and takes the new beacon's near radius as
     * referenceDistance. Example: A at 1.2 and B at 0.8, both noDescend with near radius 1.5,
     * gives B.
     */
    private void updateNearestBeacon(BeaconReading[] beacons) {
        // Check the beacons near
        double nearestDistance = Double.MAX_VALUE;
        BeaconInfo nearestBeaconInfo = null;

        for (BeaconReading ir : beacons) {
            double distance = ir.distance;
            BeaconInfo bi = findBeacon(ir.uuid, ir.major, ir.minor);

            if (bi != null) {
                // Records before the candidate test, so currentBeacon's history grows even in
                // rounds when it is out of near range.
                if (bi == currentBeacon)
                    recordDistance(distance);

                if (distance < nearestDistance && bi != null && bi.isNoDescend() && (searching || bi.isWithinNear(distance))) {
                    nearestDistance = distance;
                    nearestBeaconInfo = bi;
                }
            }
        }

        if (nearestBeaconInfo != null) {
            searching = false;

            // Trigger callback
            for (Callback cb : callbacks) {
                cb.discoverLocation(nearestBeaconInfo.getPayload(), nearestBeaconInfo.getMapName(), nearestBeaconInfo.getX(), nearestBeaconInfo.getY(), nearestBeaconInfo.getRotation());
            }

            if (nearestBeaconInfo != currentBeacon) {
                // The near radius is non-null here unless searching let the beacon through, since
                // isWithinNear returns false for a null radius.
                referenceDistance = nearestBeaconInfo.getNearRadius();
                resetDistances();
            }

            lastDistance = nearestDistance;
            currentBeacon = nearestBeaconInfo;
        }
    }

    private void resetDistances() {
        recentDistances[0] = 0;
        recentDistances[1] = 0;
        recentDistances[2] = 0;
    }

    /**
     * Shift register that ignores a repeat of the newest value: from [2.0, 1.5, 0], recording 2.0
     * changes nothing, while recording 1.8 gives [1.8, 2.0, 1.5].
     */
    private void recordDistance(double distance) {

        if (distance == recentDistances[0])
            return;

        recentDistances[2] = recentDistances[1];
        recentDistances[1] = recentDistances[0];
        recentDistances[0] = distance;
    }

    /**
     * Rebuilds triggeredBeacons under its own lock from the payloads of beacons within their far
     * radius, inclusive. It then calls triggerPOI for every registered beacon in the list whatever
     * its distance, so handlers must apply their own range test.
     */
    private void updateTriggers(BeaconReading[] beacons) {
        // Check the beacons in range
        synchronized (triggeredBeacons) {
            triggeredBeacons.clear();

            for (BeaconReading ir : beacons) {
                double distance = ir.distance;
                BeaconInfo bi = findBeacon(ir.uuid, ir.major, ir.minor);
                if (bi != null && bi.isWithinFar(distance))
                    triggeredBeacons.add(bi.getPayload());
            }
        }

        // Trigger the POI
        for (BeaconReading ir : beacons) {
            double distance = ir.distance;
            BeaconInfo bi = findBeacon(ir.uuid, ir.major, ir.minor);
            if (bi != null) {
                for (Callback cb : callbacks) {
                    cb.triggerPOI(distance, bi.getPayload());
                }
            }
        }
    }

    private void resetNearbyState(BeaconReading[] beacons) {
        for (BeaconReading ir : beacons) {
            BeaconInfo bi = findBeacon(ir.uuid, ir.major, ir.minor);

            if (bi != null) {
                bi.setWasNear(false);
                bi.setWasFar(false);
            }
        }
    }

    /**
     * Edge-triggered near/far notices: an event fires only when a beacon's state differs from the
     * remembered one. Example with near radius 2: a first reading of 5 fires false once, then 4
     * fires nothing, 1.5 fires true once and 1.8 fires nothing. A beacon with no near radius is
     * never near, so it reports false once.
     */
    private void checkNearbyEvents(BeaconReading[] beacons) {
        for (BeaconReading ir : beacons) {
            double distance = ir.distance;
            BeaconInfo bi = findBeacon(ir.uuid, ir.major, ir.minor);

            if (bi != null) {
                if (bi.isWithinNear(distance) && !bi.getWasNear()) {
                    for (Callback cb : callbacks)
                        cb.triggerNearbyEvent(bi.getName(), true);
                    bi.setWasNear(true);
                    bi.setWasFar(false);
                } else if (!bi.isWithinNear(distance) && !bi.getWasFar()) {
                    for (Callback cb : callbacks)
                        cb.triggerNearbyEvent(bi.getName(), false);
                    bi.setWasNear(false);
                    bi.setWasFar(true);
                }
            }
        }
    }

    /**
     * Fires triggerNoKnownBeaconFound once when a round with at least one registered beacon is
     * followed by a round with none. Further empty rounds stay silent until a known beacon is seen
     * again.
     */
    private void checkNoBeaconFound(BeaconReading[] beacons) {
        boolean isNear = false;
        for (BeaconReading ir : beacons) {
            BeaconInfo bi = findBeacon(ir.uuid, ir.major, ir.minor);
            if (bi != null) {
                isNear = true;
                break;
            }
        }

        if (isNear) {
            beaconSeen = true;
        }
        else if (beaconSeen) {
            for (Callback cb : callbacks)
                cb.triggerNoKnownBeaconFound();
            beaconSeen = false;
        }
    }


    public interface Callback {
        void triggerNearbyEvent(String beacon, boolean nearby);
        void discoverLocation(Object payload, String map, float x, float y, double rotation);
        void applyLocationFix(float orientationDegrees);
        void triggerPOI(double distance, Object payload);
        void triggerNoKnownBeaconFound();
        void sendCurrentBeaconList(BeaconReading[] beacons);
    }

    private class BeaconInfo {

        private Object payload;
        private String name;
        private String uuid;
        private int major;
        private int minor;
        private String mapName;
        private float x, y;
        private boolean noDescend;
        private Double nearRadius;
        private Double midRadius;
        private Double farRadius;
        private Double rotation;
        private boolean wasNear, wasFar;

        public BeaconInfo(Object payload, String name, String uuid, int major, int minor, String mapName, float x, float y, boolean noDescend, Double nearRadius, Double midRadius, Double farRadius, Double rotation) {
            this.payload = payload;
            this.name = name;
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
            this.mapName = mapName;
            this.x = x;
            this.y = y;
            this.noDescend = noDescend;
            this.nearRadius = nearRadius;
            this.midRadius = midRadius;
            this.farRadius = farRadius;
            this.rotation = rotation;
            this.wasNear = false;
            this.wasFar = false;
        }

        public Object getPayload() {
            return payload;
        }

        public String getName() {
            return name;
        }

        public String getMapName() {
            return mapName;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public boolean isNoDescend() {
            return noDescend;
        }

        /**
         * Inclusive bound; a null radius is never within.
         */
        public boolean isWithinNear(double distance) { return nearRadius != null && distance <= nearRadius; }

        public boolean isWithinFar(double distance) { return farRadius != null && distance <= farRadius; }

        public double getNearRadius() {
            return nearRadius;
        }

        /**
         * Unboxes the stored Double, so a beacon chosen by updateNearestBeacon must have been
         * registered with a non-null rotation.
         */
        public double getRotation() {
            return rotation;
        }

        public boolean getWasNear() { return wasNear; }

        public void setWasNear(boolean wasNear) { this.wasNear = wasNear; }

        public boolean getWasFar() { return wasFar; }

        public void setWasFar(boolean wasFar) { this.wasFar = wasFar; }

    }

    private List<Object> triggeredBeacons = new ArrayList<>();

    /**
     * Keys take the form uuid-major-minor, so uuid "U" with major 1 and minor 2 gives "U-1-2";
     * registration and lookup must both build keys here.
     */
    private String beaconKey(String uuid, int major, int minor) {
        return uuid + "-" + Integer.toString(major) + "-" + Integer.toString(minor);
    }
}
