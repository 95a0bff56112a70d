package com.lordevex.atm3v3.minigame.meta;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lordevex.atm3v3.minigame.meta";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 3;
  // Field from default config.
  public static final String VERSION_NAME = "3.0";
}
