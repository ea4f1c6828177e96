/*
 * Signs text with HMAC-SHA1 and returns the tag as lowercase hex; setKey must be called first.
 */
package org.lanvalix.siogislibrary;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class HmacSigner extends MacBase {
  SecretKeySpec key;

  @Override
  public void setKey(String text) {
    // Key bytes come from the default charset, and HMAC accepts keys of any length.
    this.key = new SecretKeySpec(text.getBytes(), "HmacSHA1");
  }

  @Override
  public String sign(String text) {
    return toHex(computeHmac(text.getBytes()));
  }

  public byte[] computeHmac(byte[] data) {
    Mac mac;
    try {
      mac = Mac.getInstance("HmacSHA1");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    }
    try {
      mac.init(key);
    } catch (InvalidKeyException e) {
      e.printStackTrace();
      return null;
    }
    // When setup fails, null is returned, and toHex turns it into "".
    return mac.doFinal(data);
  }

}
