/*
 * Holds one Bluetooth scan hit: the device, its RSSI signal strength and the raw scan record
 * bytes, with the name and address read from the device on each call.
 */
package org.lanvalix.siogislibrary;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

class BluetoothScanResult {

    // Constants
    private static final String TAG = BluetoothScanResult.class.getName();

    // Variables
    private final Context context;
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private BluetoothGatt gatt;

    public BluetoothScanResult(Context context, BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.context = context;
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;

        gatt = null;
    }

    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show in later calls.
     */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
