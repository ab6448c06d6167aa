package com.branorix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "de.klett.trainer.decouvertes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "decouvertes";
  public static final int VERSION_CODE = 139;
  public static final String VERSION_NAME = "4.8.5-decouvertes";
  // Fields from build type: release
  public static final boolean FIREBASE_ANALYTICS_ENABLED = false;
  public static final boolean IS_BRANDED_VERSION = true;
  public static final boolean PUSH_NOTIFICATIONS_ENABLED = false;
}
