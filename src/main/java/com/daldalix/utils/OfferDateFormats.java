package com.daldalix.utils;

import android.icu.text.SimpleDateFormat;

import java.util.Locale;

/**
 * The offer screens' date formats (android.icu, API 24); callers guard them by version.
 */
public final class OfferDateFormats {

    /** The locale the formats use. */
    public static Locale defaultLocale() {
        return Locale.getDefault();
    }

    /** The server's date form. */
    public static SimpleDateFormat serverDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    /** The date form the screens show. */
    public static SimpleDateFormat shownDateFormat() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    }
}
