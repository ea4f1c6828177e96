/*
 * Passes one scan reading, with its computed distance, unchanged to SignalSampleBase.
 */
package org.lanvalix.siogislibrary;

class SignalSample extends SignalSampleBase{
  public SignalSample(String uuid, int major, int minor, int txPower, int rssi, String scanId, double distance) {
    super(uuid, major, minor, txPower, rssi, scanId, distance);
  }
}
