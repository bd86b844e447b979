package com.daldalix.utils;

import android.icu.text.SimpleDateFormat;

import java.util.Locale;

/**
 * API-24 date formats shared by the shrinker (R8 outlining); callers guard them by version.
 */
public final class FileUtils$$ExternalSyntheticApiModelOutline0 {

    /** The locale the formats use. */
    public static Locale m_2() {
        return Locale.getDefault();
    }

    /** The server's date form. */
    public static SimpleDateFormat m() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    /** The date form the screens show. */
    public static SimpleDateFormat m$1() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    }
}
