package com.daldalix.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The offer dates: as the server sends them, and as the screens show them. */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    public static SimpleDateFormat getInputDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    public static SimpleDateFormat getOutputDateFormat() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    }
}
