package com.prilanor.musicspectru;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.prilanor.musicspectrum";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "http://203.0.113.10";
  public static final int VERSION_CODE = 104;
  public static final String VERSION_NAME = "v1.0.5";
}
