/*
 * Base for ciphers that work on both bytes and hex text, with shared static hex helpers that
 * subclasses use to move between the two forms.
 */
package org.lanvalix.siogislibrary;

abstract class CipherBase {

  public abstract void setKey(String key);
  public abstract String encryptHex(String text);
  public abstract byte[] encrypt(byte[] text);
  public abstract String decryptHex(String text);
  public abstract byte[] decrypt(byte[] text);

  public abstract void release();

  public static byte[] hexToBytes(String hexText) {
    // Each pair of hex digits becomes one byte: "0aff" gives {10, -1}. An odd trailing digit is
    // ignored.
    byte[] result = new byte[hexText.length() / 2];
    for (int x = 0; x < result.length; x++) {
      int idx = x * 2;
      result[x] = Integer.valueOf(hexText.substring(idx, idx + 2), 16).byteValue();
    }
    return result;
  }

  public static String bytesToHex(byte[] bytes) {
    StringBuffer hexBuffer;
    if (bytes == null) return "";
    hexBuffer = new StringBuffer(2 * bytes.length);
    for (int i = 0; i < bytes.length; ++i) {
      appendHexByte(hexBuffer, bytes[i]);
    }
    return hexBuffer.toString();
  }

  private static void appendHexByte(StringBuffer buffer, byte value) {
    String hexDigits = "0123456789ABCDEF";
    // Masking with 15 drops the sign bits that a negative byte brings after the shift, so -1
    // yields "FF".
    buffer.append(hexDigits.charAt((value >> 4) & 15));
    buffer.append(hexDigits.charAt(value & 15));
  }

}
