package com.evsatix.driver;

/** Build constants, written by hand because the Maven build generates none. */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.evsatix.driver";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.5.3";
}
