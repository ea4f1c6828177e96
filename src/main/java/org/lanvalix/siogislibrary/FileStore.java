/*
 * Keeps files in a named folder under the app's internal files directory, which the constructor
 * creates if it is absent. Static helpers write and read whole files as byte arrays. The instance
 * methods resolve names inside the folder and pass them to those helpers. I/O errors are printed,
 * not thrown.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

class FileStore {
  private final static String TAG = FileStore.class.getSimpleName();

  private File dir;

  public static void writeBytes(File file, byte[] bytes) {
    BufferedOutputStream bos = null;
    try {
      // FileOutputStream replaces any existing content of the file.
      bos = new BufferedOutputStream(new FileOutputStream(file));
      bos.write(bytes);
      bos.flush();
      bos.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (bos != null) {
        try {
          bos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static byte[] readBytes(File file) {
    // The buffer is sized from the file length, cast to int.
    byte[] bytes = new byte[(int) file.length()];
    BufferedInputStream bis = null;
    try {
      bis = new BufferedInputStream(new FileInputStream(file));
      bis.read(bytes);
      bis.close();
      return bytes;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Null signals that the file could not be opened or read.
    return  null;
  }

  public FileStore(Context context, String pathname) {
    dir = new File(context.getFilesDir(), pathname);
    if (!dir.exists()) {
      dir.mkdirs();
    }
  }

  public File fileFor(String name) {
    return new File(dir, name);
  }

  public File createRandomFile() {
    // Only builds a File with a random UUID name; nothing exists on disk until something writes to
    // it.
    return new File(dir, UUID.randomUUID().toString());
  }

  public byte[] readFileBytes(String fileName) {
    return readBytes(fileFor(fileName));
  }

  public void clearFiles() {
    // Only direct entries are deleted; File.delete does not remove a non-empty subfolder.
    File[] files = dir.listFiles();
    for (File file : files) {
      file.delete();
    }
  }
}
