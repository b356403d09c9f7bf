package com.chat.qsai;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.chat.qsai";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30018;
  public static final String VERSION_NAME = "3.1.8";
}
