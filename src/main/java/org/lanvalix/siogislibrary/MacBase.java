/*
 * Base for signers that take a key and a sign method, plus a lowercase hex encoder for their
 * output.
 */
package org.lanvalix.siogislibrary;

abstract class MacBase {
  public abstract void setKey(String key);
  public abstract String sign(String text);

  public static String toHex(byte[] bytes) {
    StringBuffer hexBuffer;
    // A null digest becomes "" rather than an exception.
    if (bytes == null) return "";
    hexBuffer = new StringBuffer(2 * bytes.length);
    for (int i = 0; i < bytes.length; ++i) {
      appendHexByte(hexBuffer, bytes[i]);
    }
    return hexBuffer.toString();
  }

  private static void appendHexByte(StringBuffer buffer, byte value) {
    String hexDigits = "0123456789abcdef";
    // Masking with 15 removes the sign bits left by shifting a negative byte.
    buffer.append(hexDigits.charAt((value >> 4) & 15));
    buffer.append(hexDigits.charAt(value & 15));
  }
}
