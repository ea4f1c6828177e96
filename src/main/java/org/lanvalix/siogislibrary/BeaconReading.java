package org.lanvalix.siogislibrary;

/**
 * The name the trackers give a SignalSample.
 */
class BeaconReading extends SignalSample {
    BeaconReading(String uuid, int major, int minor, int txPower, int rssi, String scanId, double distance) {
        super(uuid, major, minor, txPower, rssi, scanId, distance);
    }
}
