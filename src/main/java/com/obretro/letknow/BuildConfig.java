package com.obretro.letknow;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obretro.letknow";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.0.9";

  public static final String BASE_URL = "https://api-host.example/mobile/api/";
}
