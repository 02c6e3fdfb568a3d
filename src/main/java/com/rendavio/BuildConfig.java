package com.rendavio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rendavio";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 253;
  public static final String VERSION_NAME = "7.6.253";
}
