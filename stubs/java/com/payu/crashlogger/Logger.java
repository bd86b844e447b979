// Stand-in for PayU's crash logger (in.payu:payu-crash-logger), whose served versions (1.0.4, 1.0.6) lack
// the class the in-tree com/payu copy calls: writes the crash reporter's messages to the Android log.
package com.payu.crashlogger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PayUCrashLogger";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
