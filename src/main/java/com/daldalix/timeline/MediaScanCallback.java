/*
 * Routes a media-scan completion to one of three handlers picked by kind: 0 goes to
 * SingleFeedActivity.onMediaScanned, 1 to ImageCaptureManager.onPictureScanned, and any other
 * value to onGalleryScanCompleted.
 */
package com.daldalix.timeline;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.daldalix.filepicker.utils.ImageCaptureManager;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    // selects which scan-completed handler runs
    public final int kind;

    public MediaScanCallback(int kind) {
        this.kind = kind;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.kind) {
            case 0:
                SingleFeedActivity.onMediaScanned(path, uri);
                return;
            case 1:
                ImageCaptureManager.onPictureScanned(path, uri);
                return;
            default:
                onGalleryScanCompleted(path, uri);
                return;
        }
    }

    /**
     * The empty body means a scan with any kind other than 0 or 1 finishes with no further action.
     */
    private void onGalleryScanCompleted(String path, Uri uri) {
    }
}
