/*
 * Static helpers that query the device through the application object from AppLevel.getInstance():
 * OS level, installed packages, screen size and class, camera features, memory class and the
 * user's country. getUserCountry tries the SIM country, then the network country, then the
 * configured locale, and stops at the first two-letter code.
 */
package com.daldalix.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.daldalix.AppLevel;

import java.util.Locale;

public final class SystemUtil {

    private SystemUtil() {
        // Throwing here stops instantiation even through reflection.
        throw new UnsupportedOperationException();
    }

    private static Display getDefaultDisplay() {
        WindowManager windowManager = (WindowManager) AppLevel.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    public static boolean isAndroid5() {
        return isAtLeastVersion(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isAppInstalled(String uri) {
        // uri is treated as a package name. Only packages that expose a launcher activity count as
        // installed, so apps without one report false.
        PackageManager pm = AppLevel.getInstance().getPackageManager();
        return pm.getLaunchIntentForPackage(uri) != null;
    }

    public static boolean isAtLeastVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isKitkat() {
        // True for every level up to and including API 20, not only KitKat.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean isTablet() {
        // Masking isolates the size bucket, so large and xlarge pass while normal and small fail.
        return (AppLevel.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean hasCamera() {
        return AppLevel.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean hasCameraActivity() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return cameraIntent.resolveActivity(AppLevel.getInstance().getPackageManager()) != null;
    }

    public static boolean hasFlashlight() {
        PackageManager pm = AppLevel.getInstance().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @SuppressLint("InlinedApi")
    public static boolean hasManualSensor() {
        PackageManager pm = AppLevel.getInstance().getPackageManager();
        // isAndroid5() is checked first, so the manual-sensor feature is only queried on API 21
        // and above.
        return isAndroid5() && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_CAPABILITY_MANUAL_SENSOR);
    }

    public static int getDisplaySize() {
        Point size = new Point();
        getDefaultDisplay().getSize(size);
        // Returns the longer side in pixels whatever the orientation; a 1080x1920 display returns
        // 1920.
        return Math.max(size.x, size.y);
    }

    public static double getPhysicalDisplaySize() {
        DisplayMetrics dm = new DisplayMetrics();
        getDefaultDisplay().getMetrics(dm);

        Point size = new Point();
        getDefaultDisplay().getSize(size);

        // Dividing pixels by dots per inch gives inches per axis, so 1080 px at 420 dpi is about
        // 2.57 inches. The larger axis is returned.
        return Math.max((double) (size.x / dm.xdpi), (double) (size.y / dm.ydpi));
    }

    public static int getLargeMemoryClass() {
        ActivityManager activityManager = (ActivityManager) AppLevel.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // The value is in megabytes and is the heap limit for apps that request a large heap.
        return activityManager.getLargeMemoryClass();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static Locale getDefaultLocale24() {
        // The first entry of the locale list is the user's highest-priority locale.
        return AppLevel.getInstance().getResources().getConfiguration().getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    private static Locale getDefaultLocale23() {
        return AppLevel.getInstance().getResources().getConfiguration().locale;
    }

    @Nullable
    public static String getUserCountry() {
        TelephonyManager tm = (TelephonyManager) AppLevel.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = tm.getSimCountryIso();
        String country = null;

        if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
            // Upper-cases with the default locale, so "us" becomes "US".
            country = simCountry.toUpperCase(Locale.getDefault());
        } else if (tm.getPhoneType() != 2) { // not a CDMA phone
            String networkCountry = tm.getNetworkCountryIso();

            if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                country = networkCountry.toUpperCase(Locale.getDefault());
            }
        }

        // This branch is also reached when neither code was found. The locale country can be an
        // empty string, so the result is not guaranteed to be two letters.
        if (country == null || country.length() != 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                country = getDefaultLocale24().getCountry();
            } else {
                country = getDefaultLocale23().getCountry();
            }
        }

        return country;
    }
}
