/*
 * Parses a Bluetooth advertisement into a beacon identity (UUID, major, minor), its transmit power
 * and the received RSSI, and estimates distance from the two powers. parse first finds the marker
 * offset, then reads every field at a fixed distance from it. toKey joins the identity into one
 * string.
 */
package org.lanvalix.siogislibrary;

class Beacon {
  private final static String TAG = Beacon.class.getSimpleName();

  private String uuid;
  private int major;
  private int minor;
  private int txPower;
  private int rssi;
  private String scanKey;

  public static Beacon parse(byte[] bytes, int rssi, BluetoothScanResult scanResult) {
    int index = findPrefixOffset(bytes);
    // Returns null when none of the four candidate offsets holds the marker.
    if (index == -1) {
      return null;
    }
    Beacon beacon = new Beacon();
    beacon.uuid = readUuid(bytes, index);
    // Big-endian 16-bit value: bytes 0x01 0x2C give 1*256+44 = 300.
    beacon.major = (bytes[index + 20] & 0xff) * 0x100 + (bytes[index + 21] & 0xff);
    beacon.minor = (bytes[index + 22] & 0xff) * 0x100 + (bytes[index + 23] & 0xff);
    // The cast keeps the sign, so a stored byte 0xC5 yields -59.
    beacon.txPower = (int)bytes[index + 24];
    beacon.rssi = rssi;
    beacon.scanKey = scanResult.getAddress();
    return beacon;
  }

  public static double estimateDistance(double distanceFactorA, double distanceFactorB, double distanceFactorC, int txPower, double rssi) {
    // The power difference in dB is turned into a ratio and square-rooted: txPower -59 and rssi
    // -69 give sqrt(10^1) ≈ 3.16.
    return Math.sqrt(Math.pow(10, (txPower - rssi) / 10.0));
  }

  public String getUuid() {
    return uuid;
  }

  public int getMajor() {
    return major;
  }

  public int getMinor() {
    return minor;
  }

  public int getTxPower() {
    return txPower;
  }

  public int getRssi() {
    return rssi;
  }

  public String getScanKey() {
    return scanKey;
  }

  public String toKey() {
    // Identity joined with colons, such as the UUID followed by ":300:7".
    return getUuid() + ":" + Integer.toString(getMajor()) + ":" + Integer.toString(getMinor());
  }

  // Looks for the marker bytes 0x02 0x15 at offsets 2..5; returns -1 if absent.
  private static int findPrefixOffset(byte[] bytes) {
    // The marker is compared at bytes[i+2] and bytes[i+3], so the returned i lies two bytes before
    // it and the UUID begins at i+4. parse then needs the array to reach index i+24.
    for (int i = 2; i <= 5; i++) {
      if ((bytes[i + 2] & 0xff) == 0x02 && (bytes[i + 3] & 0xff) == 0x15) {
        return i;
      }
    }
    return -1;
  }

  private static String bytesToHex(byte[] bytes) {
    char[] hexChars = new char[bytes.length * 2];
    char[] hexArray = "0123456789abcdef".toCharArray();
    for ( int j = 0; j < bytes.length; j++ ) {
      int v = bytes[j] & 0xFF;
      hexChars[j * 2 ] = hexArray[v >>> 4];
      hexChars[j * 2 + 1] = hexArray[v & 0x0F];
    }
    return new String(hexChars);
  }

  private static String readUuid(byte[] bytes, int index) {
    byte[] uuid = new byte[16];
    System.arraycopy(bytes, index + 4, uuid, 0, 16);
    // Sixteen bytes give 32 lowercase hex characters, which are split 8-4-4-4-12 in the usual UUID
    // layout.
    String hexUuid = bytesToHex(uuid);
    StringBuilder sb = new StringBuilder();
    sb.append(hexUuid.substring(0, 8))
        .append("-")
        .append(hexUuid.substring(8, 12))
        .append("-")
        .append(hexUuid.substring(12, 16))
        .append("-")
        .append(hexUuid.substring(16, 20))
        .append("-")
        .append(hexUuid.substring(20, 32));
    return sb.toString();
  }
}
