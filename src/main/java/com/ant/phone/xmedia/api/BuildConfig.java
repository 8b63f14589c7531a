package com.ant.phone.xmedia.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ant.phone.xmedia.api";
  public static final String BUILD_TYPE = "aar";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from default config.
  public static final String LIBRARY_NAME = "multimedia-xmedia";
  public static final String SNAPSHOT_VERSION = "1.1.1-SNAPSHOT";
}
