package com.zalroria.advanced_reply;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.telegram.messenger.web";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "apk";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "1.1.74";
  public static final String BUILD_FLAVOR = "apk";
}
