/*
 * Builds android.icu SimpleDateFormat objects with fixed or caller-given patterns, plus an
 * ExifInterface that reads from a stream. Every call returns a new object. Patterns given without
 * a Locale argument format with the device default locale.
 */
package com.daldalix.utils;

import android.icu.text.SimpleDateFormat;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class Api24Factories {
    public static SimpleDateFormat createDateTimeFormatEnglish() {
        // Locale.ENGLISH keeps the output digits ASCII whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    public static SimpleDateFormat createTime12hFormat() {
        // "hh" pads the 12-hour value, so 14:05 formats as 02:05 followed by the AM/PM marker. The
        // "h" pattern further down drops the pad and gives 2:05.
        return new SimpleDateFormat("hh:mm aa");
    }

    public static SimpleDateFormat createTime24hWithSecondsFormat() {
        return new SimpleDateFormat("HH:mm:ss");
    }

    public static SimpleDateFormat createDayMonthYearFormat() {
        return new SimpleDateFormat("dd-MM-yyyy");
    }

    public static SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    public static SimpleDateFormat createShortTime12hFormat() {
        return new SimpleDateFormat("h:mm a");
    }

    public static SimpleDateFormat createShortTime24hFormat() {
        return new SimpleDateFormat("HH:mm");
    }

    public static SimpleDateFormat createDateFormatUs() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static SimpleDateFormat createFormat(String str) {
        return new SimpleDateFormat(str);
    }

    public static SimpleDateFormat createFormatForLocale(String str, Locale locale) {
        return new SimpleDateFormat(str, locale);
    }

    public static ExifInterface openExifInterface(InputStream inputStream) throws IOException {
        // Parses EXIF metadata from the stream; read failures surface as IOException.
        return new ExifInterface(inputStream);
    }
}
