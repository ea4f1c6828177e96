package org.lanvalix.siogislibrary;

/**
 * One beacon heard in a scan round: its iBeacon id, transmit power, smoothed RSSI, the address it
 * was heard from and the distance estimated from them (metres).
 */
abstract class SignalSampleBase {
    final String uuid;
    final int major;
    final int minor;
    final int txPower;
    final int rssi;
    final String scanId;
    final double distance;

    SignalSampleBase(String uuid, int major, int minor, int txPower, int rssi, String scanId, double distance) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
        this.rssi = rssi;
        this.scanId = scanId;
        this.distance = distance;
    }
}
