package com.daldalix.filepicker.utils;

import android.net.Uri;

import com.daldalix.utils.Tools;

/** Taking pictures for the picker: a picture saved to the gallery is reported once the media scan is done. */
public class ImageCaptureManager {

    /** The media scanner finished indexing a saved picture. */
    public static void onPictureScanned(String path, Uri uri) {
        Tools.log("ImageCaptureManager", "scanned " + path + " as " + uri);
    }
}
