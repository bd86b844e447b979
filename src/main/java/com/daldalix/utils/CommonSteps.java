package com.daldalix.utils;

import android.os.StrictMode;
import android.util.Log;
import android.widget.EditText;

/** Call sequences that many screens share: file addresses, error logs, loading and field text. */
public final class CommonSteps {

    /** Lets file:// addresses be handed to other apps (share, open). */
    public static void allowFileUriSharing() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /** Stops the screen's loading indicator and starts a message with text. */
    public static StringBuilder stopLoadingAndStartMessage(Tools tools, String text) {
        tools.stopLoading();
        return new StringBuilder(text);
    }

    /** Logs the message followed by the error under tag. */
    public static void logWithError(StringBuilder message, Throwable error, String tag) {
        message.append(error);
        Log.e(tag, message.toString());
    }

    /** Logs the message followed by the error's text under tag. */
    public static void logWithErrorMessage(StringBuilder message, Throwable error, String tag) {
        message.append(error.getLocalizedMessage());
        Log.e(tag, message.toString());
    }

    /** The text typed in the field. */
    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }
}
