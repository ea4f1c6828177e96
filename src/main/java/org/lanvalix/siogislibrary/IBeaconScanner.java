/*
 * Runs a repeating LE scan cycle on the given handler and collects parsed beacons. run steps
 * through three phases: PREPARE clears results and starts a scan, and PROCESS stops it after
 * scanIntervalMs. PROCESS then restarts, or, past maxScanned collected addresses, runs classic
 * discovery for 5 s before FLUSH cancels it. Separately, periodicRunnable sends the callback a
 * snapshot of the beacon map every 1100 ms. start posts both runnables and stop removes them.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Handle IBeacon Scanner class
 *
 */

class IBeaconScanner implements Runnable {
    private enum ScanPhase {
        PREPARE_DEVICE_LIST,
        PROCESS_DEVICE_LIST,
        FLUSH_BT_MAC_ADDRESS_LIST
    }
    private static final String TAG = IBeaconScanner.class.getName();


    private BLEAdapterHelper bleHelper;
    private Context context;
    private Handler handler;
    private IBeaconScannerCallback callback;

    /**
     * These are the defaults until configure is called. autoEnableBluetooth is read only in the
     * constructor.
     */
    private boolean bleSupported = false;
    private long scanIntervalMs = 1100;
    private boolean collectAddresses = false;
    private int maxScanned = 750;
    private boolean backoffEnabled = false;
    private boolean autoEnableBluetooth = false;
    private volatile boolean stopped;
    private boolean scheduled = false;


    private ScanPhase phase;


    private final BLEAdapterHelper.ScanBLEDeviceCallback scanCallback =
            new BLEAdapterHelper.ScanBLEDeviceCallback() {
        @Override
        public void findBLEDevice(Object obj, BluetoothScanResult result) {
            // Beacons are keyed by toKey, so a later reading of the same beacon within one cycle
            // replaces the earlier one. Every record, beacon or not, counts toward foundCount.
            final Beacon beacon = Beacon.parse(result.getScanRecord(), result.getRssi(), result);
            if (beacon != null) {
                synchronized (scannedBeacons) {
                    scannedBeacons.put(beacon.toKey(), beacon);
                }
            }
            if (collectAddresses) {
                synchronized (scannedAddresses) {
                    scannedAddresses.add(result.getAddress() + result.getName());
                }
            }
            foundCount++;
        }
    };
    private volatile Map<String, Beacon> scannedBeacons = new HashMap<>();
    private volatile Set<String> scannedAddresses = new HashSet<>();
    private int emptyScanCount = 0;
    private int foundCount = 0;

    public IBeaconScanner(Context context, Handler handler, IBeaconScannerCallback cb) {
        this.context = context;
        this.handler = handler;
        this.callback = cb;

        // Without LE support, no helper is made and run returns at once, though start still posts
        // the periodic reporter.
        this.bleSupported = BLEAdapterHelper.isBleSupported(this.context);
        if (bleSupported) {
            bleHelper = new BLEAdapterHelper(this.context, autoEnableBluetooth);
        }
    }

    public void configure(long scanIntervalMs, boolean collectAddresses,
                          int maxScanned, boolean backoffEnabled) {
        this.scanIntervalMs = scanIntervalMs;
        this.collectAddresses = collectAddresses;
        this.maxScanned = maxScanned;
        this.backoffEnabled = backoffEnabled;
    }

    public void start() {
        if (bleHelper != null && !bleHelper.isEnabled())
            bleHelper.enable();
        stopped = false;
        phase = ScanPhase.PREPARE_DEVICE_LIST;
        // The scheduled flag keeps a repeated start from posting duplicate runnables; such a call
        // only resets the phase.
        if (!scheduled) {
            scheduleNext(0);
            handler.postDelayed(periodicRunnable, 1100);
            scheduled = true;
        }
    }

    public void stop() {
        // The phase is read before stopped is set, so an active adapter scan is stopped.
        ScanPhase phase = this.phase;
        stopped = true;
        if (phase == ScanPhase.PROCESS_DEVICE_LIST && bleSupported) {
            bleHelper.stopScan();
        }
        handler.removeCallbacks(this);
        handler.removeCallbacks(periodicRunnable);
        scheduled = false;
    }

    @Override
    public void run() {
        if (bleHelper == null) {
            return;
        }

        if (!stopped) {
            // Example with defaults: PREPARE starts a scan at 0 ms, PROCESS stops it at 1100 ms,
            // and PREPARE immediately starts the next one. A failed start is retried on the next
            // handler pass.
            switch (phase) {
                case PREPARE_DEVICE_LIST: {
                    scannedBeacons.clear();
                    foundCount = 0;
                    if (bleHelper.startScan(scanCallback, this, null)) {
                        phase = ScanPhase.PROCESS_DEVICE_LIST;
                        scheduleNext(scanIntervalMs);
                    } else {
                        scheduleNext(0);
                    }
                    break;
                }
                case PROCESS_DEVICE_LIST: {
                    bleHelper.stopScan();
                    // With backoff on, consecutive empty scans are counted and the count restarts
                    // at zero after five; any found record resets it.
                    if (foundCount == 0) {
                        if (backoffEnabled) {
                            emptyScanCount++;
                            if (emptyScanCount >= 5) {
                                emptyScanCount = 0;
                            }
                        }
                    } else {
                        emptyScanCount = 0;
                    }
                    // Example: with the 750 limit, the 751st distinct address-and-name entry
                    // clears the set and starts discovery, and scanning resumes 5 s later.
                    if (collectAddresses && scannedAddresses.size() > maxScanned) {
                        Log.i(TAG, "!!!!!! run() trigger discovery after ["+scannedAddresses.size()+"] scanned");
                        scannedAddresses.clear();
                        bleHelper.startDiscovery();
                        phase = ScanPhase.FLUSH_BT_MAC_ADDRESS_LIST;
                        scheduleNext(5000);
                    } else {
                        phase = ScanPhase.PREPARE_DEVICE_LIST;
                        scheduleNext(0);
                    }
                    break;
                }
                case FLUSH_BT_MAC_ADDRESS_LIST: {
                    bleHelper.cancelDiscovery();
                    phase = ScanPhase.PREPARE_DEVICE_LIST;
                    scheduleNext(0);
                    break;
                }
            }
        }
    }

    private void scheduleNext(final long afterMs) {
        if (!stopped) {
            handler.postDelayed(this, afterMs);
        }
    }

    private void notifyScanned() {
        if (callback != null) {
            // The array holds whatever the current cycle has gathered, which is nothing just after
            // PREPARE clears the map.
            Beacon[] beaconList = scannedBeacons.values().toArray(new Beacon[scannedBeacons.size()]);
            callback.onIBeaconScanned(beaconList);
        }
    }

    public interface IBeaconScannerCallback {
        void onIBeaconScanned(Beacon[] scannedBeacons);
    }
    /**
     * Runs every 1100 ms whatever scanIntervalMs is, and stops rescheduling itself once stopped is
     * set.
     */
    public Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            if (!stopped) {
                // report the beacons collected so far
                notifyScanned();

                handler.postDelayed(periodicRunnable, 1100);
            }
        }
    };
}
