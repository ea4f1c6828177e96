/*
 * Encrypts and decrypts with AES in ECB mode with PKCS7 padding, using a key that setKey builds
 * from text. setKey must run before encrypt or decrypt, because both initialise a fresh Cipher
 * with the stored key. The hex methods wrap the byte methods and convert through the inherited
 * bytesToHex and hexToBytes. Every failure is printed and returned as null instead of being
 * thrown.
 */
package org.lanvalix.siogislibrary;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

class AesCipher extends CipherBase {
  private SecretKey key;

  @Override
  public void setKey(String text) {
    // The key bytes are always 32 long, which selects AES-256.
    this.key = new SecretKeySpec(toKeyBytes(text), "AES/ECB/PKCS7Padding");
  }

  @Override
  public String encryptHex(String text) {
    // getBytes uses the platform default charset, and decryptHex rebuilds the string with the same
    // default. A null from encrypt reaches bytesToHex and becomes "".
    return bytesToHex(encrypt(text.getBytes()));
  }

  @Override
  public byte[] encrypt(byte[] data) {
    Cipher enCipher;
    try {
      // A new Cipher is created on each call, so no cipher state carries over between calls.
      enCipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
      return null;
    }
    try {
      enCipher.init(Cipher.ENCRYPT_MODE, key);
    } catch (InvalidKeyException e) {
      e.printStackTrace();
      return null;
    }
    try {
      return enCipher.doFinal(data);
    } catch (IllegalBlockSizeException e) {
      e.printStackTrace();
      return null;
    } catch (BadPaddingException e) {
      e.printStackTrace();
      return null;
    }
  }


  @Override
  public String decryptHex(String hexText) {
    // hexToBytes accepts either letter case, so the uppercase output of encryptHex decodes back.
    byte[] data = decrypt(hexToBytes(hexText));
    if (data == null) {
      return null;
    }
    return new String(data);
  }

  @Override
  public byte[] decrypt(byte[] data) {
    Cipher deCipher;
    try {
      deCipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
      return null;
    }
    try {
      deCipher.init(Cipher.DECRYPT_MODE, key);
    } catch (InvalidKeyException e) {
      e.printStackTrace();
      return null;
    }
    try {
      return deCipher.doFinal(data);
    } catch (IllegalBlockSizeException e) {
      e.printStackTrace();
      return null;
    } catch (BadPaddingException e) {
      e.printStackTrace();
      return null;
    }
  }

  private byte[] toKeyBytes(String text) {
    // Text bytes are copied up to 32 and the rest stay zero: the 3 bytes of "abc" fill positions
    // 0..2, and a 40-byte text keeps only its first 32.
    int keyBytesSize = 32;
    byte[] textBytes = text.getBytes();
    byte[] keyBytes = new byte[keyBytesSize];
    Arrays.fill(keyBytes, (byte) 0);
    System.arraycopy(textBytes, 0, keyBytes, 0, textBytes.length < keyBytes.length ? textBytes.length : keyBytes.length);
    return keyBytes;
  }

  @Override
  public void release() {

  }
}
