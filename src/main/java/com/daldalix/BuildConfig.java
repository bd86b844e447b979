package com.daldalix;

/** The build's constants, as the Android build would generate them. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final int VERSION_CODE = 1;
}
