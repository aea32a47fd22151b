package com.ixvera.shengyan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixvera.shengyan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "server_online";
  public static final int VERSION_CODE = 210;
  public static final String VERSION_NAME = "2.1.0";
  // Fields from the variant
  public static final int SERVER_TYPE = 2;
  public static final boolean LOG_DEBUG = false;
}
