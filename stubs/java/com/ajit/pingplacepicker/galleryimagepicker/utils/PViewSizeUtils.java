// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): guards against a second tap: true when called again within 500 ms.
package com.ajit.pingplacepicker.galleryimagepicker.utils;

import android.os.SystemClock;

public final class PViewSizeUtils {
    private static long lastClickTime;

    public static synchronized boolean onDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return doubleClick;
    }
}
