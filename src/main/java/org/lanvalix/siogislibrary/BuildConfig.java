package org.lanvalix.siogislibrary;

/**
 * Automatic generated BuildConfig.java
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.lanvalix.siogislibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "basic";
  public static final int VERSION_CODE = 10200;
  public static final String VERSION_NAME = "1.02.00";
}
