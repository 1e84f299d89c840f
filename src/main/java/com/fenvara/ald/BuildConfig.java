package com.fenvara.ald;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvara.nicefoto";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.7";
  public static final int VERSION_CODE = 2;
}
