// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): reports a pick that could not start. The listener has no failure callback, so the code is
// logged.
package com.ajit.pingplacepicker.galleryimagepicker.helper;

import android.util.Log;

import com.ajit.pingplacepicker.galleryimagepicker.data.OnImagePickCompleteListener;

public final class PickerErrorExecutor {

    public static void executeError(OnImagePickCompleteListener listener, int code) {
        Log.w("ImagePicker", "pick failed with code " + code);
    }
}
