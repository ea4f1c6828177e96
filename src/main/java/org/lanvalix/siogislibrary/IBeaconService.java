/*
 * Follows which beacons a scanner keeps reporting and turns each scan round into smoothed,
 * distance-estimated readings for each registered filter. IBeaconScanner calls scanCallback with
 * each round's results. Under the trackers lock, every BeaconTracker filters them, updates its own
 * table of active beacons and calls back enter, leave and list, in that order. A beacon stays
 * active across missed rounds until its miss countdown reaches zero, and its RSSI is smoothed
 * exponentially between sightings. Scanner settings and tracking parameters come from
 * configureScanner, which runs once in the constructor; setDistanceScale changes every later
 * distance estimate.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class IBeaconService {
    private static final String TAG = IBeaconService.class.getName();

    private Context context;
    private Handler handler;
    private IBeaconScanner scanner;

    private int missLimit;

    private double smoothingWeight;

    private double distanceFactorA, distanceFactorB, distanceFactorC;

    private double distanceScale = 1.0;

    private ArrayList<String> allowedNames; // beacon keys that get the longer miss limit when first seen

    public IBeaconService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.scanner = new IBeaconScanner(this.context, this.handler, scanCallback);

        // default values
        configureScanner(6000L, true, 750, false, 15, 0.9, 0.89976, 7.7095, 0.111);
    }

    public void start() {
        Log.i(TAG, "start()...");
        this.scanner.start();
    }

    public void stop() {
        Log.i(TAG, "stop()...");
        this.scanner.stop();
    }

    /**
     * Takes missLimit and smoothingWeight as they stand at registration, and a filter equal to an
     * existing key replaces that tracker. It locks the same map as scan delivery, so a
     * registration never overlaps a round.
     */
    public void registerCallback(RecordFilter id, IBeaconServiceCallback cb) {
        BeaconTracker t = new BeaconTracker(id, missLimit, smoothingWeight, cb);
        synchronized (trackers) {
            trackers.put(id, t);
        }
    }

    public void setDistanceScale(double distanceScale) {
        this.distanceScale = distanceScale;
    }

    private void configureScanner(long duration, boolean collectAddress, int maxCount, boolean useDebounce, int missLimit, double smoothingWeight, double distanceA, double distanceB, double distanceC) {
        this.scanner.configure(duration, collectAddress, maxCount, useDebounce);
        this.missLimit = missLimit;
        this.smoothingWeight = smoothingWeight;
        this.distanceFactorA = distanceA;
        this.distanceFactorB = distanceB;
        this.distanceFactorC = distanceC;
    }

    private Map<RecordFilter, BeaconTracker> trackers = new HashMap<>();

    private class BeaconTracker {
        private RecordFilter beaconId;
        private int missLimit;
        private double smoothingWeight;
        private IBeaconServiceCallback callback;
        private Map<String, TrackedBeacon> activeBeacons = new HashMap<>();

        public BeaconTracker(RecordFilter beaconId, int missLimit, double smoothingWeight, IBeaconServiceCallback callback) {
            this.beaconId = beaconId;
            this.missLimit = missLimit;
            this.smoothingWeight = smoothingWeight;
            this.callback = callback;
        }

        private class TrackedBeacon {
            private Beacon scanResult;
            private int maxMisses;
            private double weight;
            private int missCount;
            private int smoothedRssi;

            public TrackedBeacon(Beacon scanResult, int misses, double weight) {
                this.scanResult = scanResult;
                // The first sighting seeds the smoothed value with the raw RSSI, so smoothing does
                // not start from zero.
                this.smoothedRssi = scanResult.getRssi();
                this.maxMisses = misses;
                this.weight = weight;
                resetMissCount();
            }

            public Beacon getScanResult() {
                return this.scanResult;
            }

            public int getSmoothedRssi() {
                return this.smoothedRssi;
            }

            public void updateRssi(int newRssi) {
                this.smoothedRssi = smooth(this.smoothedRssi, newRssi);
            }

            /**
             * Reads distanceScale at call time, so a setDistanceScale call affects every reading
             * built afterwards, including beacons already tracked.
             */
            public double estimateDistance() {
                return distanceScale * Beacon.estimateDistance(distanceFactorA, distanceFactorB, distanceFactorC, scanResult.getTxPower(), this.smoothedRssi);
            }

            public void resetMissCount() {
                this.missCount = this.maxMisses;
            }

            /**
             * Counts down toward zero and stops there; processScan drops the beacon once this
             * returns zero.
             */
            public int tickMissCount() {
                if (missCount > 0) --missCount;
                return missCount;
            }

            /**
             * Exponential smoothing with the new value weighted by weight: with weight 0.9, an old
             * -70 and a new -60 give about -61. The int cast truncates toward zero, so -60.6 would
             * become -60.
             */
            private int smooth(int old, int next) {
                return (int) ((next * weight) + (old * (1 - weight)));
            }
        }

        /**
         * Swaps in a fresh active map and treats whatever is left in lastRound after matching as
         * missed this round. With missLimit 15, a beacon seen once and then absent stays in the
         * list with its last reading for 14 rounds, and is reported as left on the 15th
         * consecutive miss. A key repeated within one scan is found in lastRound only the first
         * time. Its later occurrence creates a new entry, which replaces the first and is reported
         * as entered.
         */
        public void processScan(Beacon[] scanResults) {
            Map<String, TrackedBeacon> newThisRound = new HashMap<>();
            Map<String, TrackedBeacon> lastRound = activeBeacons;
            activeBeacons = new HashMap<>();

            for (int i = 0; i < scanResults.length; i++) {
                Beacon sr = scanResults[i];
                String key = sr.toKey();

                if (!beaconId.matches(sr.getUuid(), sr.getMajor(), sr.getMinor())) continue;

                TrackedBeacon t;
                if (lastRound.containsKey(key)) {
                    t = lastRound.remove(key);
                    t.resetMissCount();
                    t.updateRssi(sr.getRssi());
                } else {
                    // When allowedNames is set, keys absent from it start with a countdown of 30;
                    // otherwise, including when allowedNames is null, the configured missLimit is
                    // used.
                    if (allowedNames != null && !allowedNames.contains(key)) {
                        t = new TrackedBeacon(sr, 30, smoothingWeight);
                    } else {
                        t = new TrackedBeacon(sr, missLimit, smoothingWeight);
                    }
                    newThisRound.put(key, t);
                }

                activeBeacons.put(key, t);
            }

            TrackedBeacon[] removedThisRound = lastRound.values().toArray(new TrackedBeacon[lastRound.size()]);
            Map<String, TrackedBeacon> lostThisRound = new HashMap<>();
            for (int i = 0; i < removedThisRound.length; i++) {
                TrackedBeacon t = removedThisRound[i];
                String key = t.getScanResult().toKey();

                if (t.tickMissCount() > 0) {
                    activeBeacons.put(key, t); //add the entry back
                } else {
                    lostThisRound.put(key, t);
                }
            }

            BeaconReading[] entered = buildReadings(newThisRound);
            BeaconReading[] exited = buildReadings(lostThisRound);
            BeaconReading[] all = buildReadings(activeBeacons);

            // Enter and leave are skipped when empty, but the list call always happens, so
            // listeners also see empty rounds.
            if (entered.length > 0)
                this.callback.iBeaconRangeEnter(this.beaconId, entered);

            if (exited.length > 0)
                this.callback.iBeaconRangeLeave(this.beaconId, exited);

            this.callback.iBeaconRangeList(this.beaconId, all);
        }

        /**
         * Output order follows the HashMap's values and is unspecified; each reading carries the
         * smoothed RSSI and the scaled distance estimate.
         */
        private BeaconReading[] buildReadings(Map<String, TrackedBeacon> trackedList) {
            int size = trackedList.size();
            TrackedBeacon[] trackedArray = trackedList.values().toArray(new TrackedBeacon[size]);
            BeaconReading[] publicArray = new BeaconReading[size];
            for (int j = 0; j < size; j++) {
                TrackedBeacon t = trackedArray[j];
                Beacon b = t.getScanResult();
                double distance = t.estimateDistance();

                publicArray[j] = new BeaconReading(b.getUuid(), b.getMajor(), b.getMinor(), b.getTxPower(), t.getSmoothedRssi(), b.getScanKey(), distance);
            }
            return publicArray;
        }
    }

    public interface IBeaconServiceCallback {
        void iBeaconRangeEnter(RecordFilter id, BeaconReading[] iBeacons);
        void iBeaconRangeLeave(RecordFilter id, BeaconReading[] beacon);
        void iBeaconRangeList(RecordFilter id, BeaconReading[] beacons);
    }

    private final IBeaconScanner.IBeaconScannerCallback scanCallback = new IBeaconScanner.IBeaconScannerCallback() {
        @Override
        public void onIBeaconScanned(Beacon[] beacons) {
            // give each tracker an opportunity to process the scan
            synchronized (trackers) {
                for (BeaconTracker t : trackers.values())
                    t.processScan(beacons);
            }
        }
    };

}
