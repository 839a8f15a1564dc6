package com.pellatia.shared;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pellatia.shared";
  public static final String BUILD_TYPE = "release";
  public static final String LDP_SOUND_SCORE_API_KEY = "YOUR_SOUND_SCORE_API_KEY";
}
