package com.alrobex.dating;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alrobex.dating";
  public static final String BUILD_TYPE = "production";
  public static final String DEBUG_EMAIL = "";
  public static final String DEBUG_PASSWORD = "";
  public static final Boolean ENABLE_AVAILABILITY_PHOTOS = null;
  public static final boolean ENABLE_IRREVERSIBLE_ACTIONS = true;
  public static final boolean TRACK_ANALYTICS = true;
  public static final int VERSION_CODE = 256;
  public static final String VERSION_NAME = "7.2.2";
  public static final String VERSION_NAME_BACKEND = "7.2.2";
}
