/*
 * Wraps the default Bluetooth adapter to run LE scans and classic discovery. startScan clears
 * earlier results, stops any running scan, stores the caller's callback and tag, and starts a new
 * scan. Each advertisement is wrapped in a BluetoothScanResult and handed to that callback along
 * with the tag. Scans start or stop only while the adapter reports enabled and STATE_ON.
 */
package org.lanvalix.siogislibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

/**
 * Helper class to access BLE adapter
 *
 */

class BLEAdapterHelper {

    private static final String TAG = BLEAdapterHelper.class.getName();

    public static boolean isBleSupported(Context context) {
        // LE scanning needs API 18 and the FEATURE_BLUETOOTH_LE system feature; older platforms
        // get false without querying the package manager.
        return Build.VERSION.SDK_INT >= 18 ?
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) :
                false;
    }

    private final BluetoothAdapter adapter;
    private final Context context;

    private ScanBLEDeviceCallback callback;
    private Object callbackTag;
    private boolean autoEnable;

    private HashSet<String> scannedAddresses = new HashSet<>();
    private ArrayList<BluetoothScanResult> scannedDevices = new ArrayList<>();

    public BLEAdapterHelper(Context context, boolean autoEnableBluetooth) {
        this.context = context;
        autoEnable = autoEnableBluetooth;
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    public  void enable() {
        // Acts only when auto-enable was requested and the adapter is off. If the enable request
        // is refused, the thread waits 100 ms and restores its interrupt status if woken early.
        if (!adapter.isEnabled() && autoEnable) {
            if (!adapter.enable()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public interface ScanBLEDeviceCallback {
        public void findBLEDevice(Object obj, final BluetoothScanResult result);
    }

    public boolean startScan(final ScanBLEDeviceCallback cb, final Object obj, final UUID[] serviceUuids) {
        scannedAddresses.clear();
        scannedDevices.clear();

        // The running scan is stopped with the same callback object before the callback and tag
        // are swapped, so two scans never feed it.
        if (adapter.isEnabled() && adapter.getState() == BluetoothAdapter.STATE_ON) {
            adapter.stopLeScan(scanCallback);
        }

        callback = cb;
        callbackTag = obj;

        if (adapter.isEnabled() && adapter.getState() == BluetoothAdapter.STATE_ON) {
            // A null UUID array scans every advertiser; a non-null one limits results to those
            // services. When the adapter is off, false is returned.
            if (serviceUuids != null) {
                return adapter.startLeScan(serviceUuids, scanCallback);
            } else {
                return adapter.startLeScan(scanCallback);
            }
        }
        return false;
    }

    public void stopScan() {
        if (adapter.isEnabled() && adapter.getState() == BluetoothAdapter.STATE_ON) {
            adapter.stopLeScan(scanCallback);
        }
    }

    public void startDiscovery() {
        adapter.startDiscovery();
    }

    public void cancelDiscovery() {
        adapter.cancelDiscovery();
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // The callback field is read at delivery time, so after a new startScan, results go to
            // the new callback.
            BluetoothScanResult result = new BluetoothScanResult(context, device, rssi, scanRecord);


            if (callback != null) {
                callback.findBLEDevice(callbackTag, result);
            }
        }
    };
}
