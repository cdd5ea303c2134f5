package com.ralvelix.smartcard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean ISCHINA = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.ralvelix.smartcard";
    public static final String BUILD_TYPE = "release";
    public static final boolean LOG_DEBUG = false;
}
