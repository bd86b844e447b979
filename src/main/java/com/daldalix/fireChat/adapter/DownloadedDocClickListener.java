/*
 * Handles a tap on a downloaded document by passing the file's path to chatInterFace.onDocClick on
 * the owning adapter. It reaches that adapter through onDownloadListener, which it casts by kind
 * to one of four download listener classes, two from ChatDataAdapter and two from
 * ChatDataGroupAdapter. If the adapter's chatInterFace is null, the tap has no effect.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;

import com.downloader.OnDownloadListener;

import java.io.File;

public final class DownloadedDocClickListener implements View.OnClickListener {
    // Selects which download listener's owning adapter handles the click.
    public final int kind;
    /**
     * Read only to reach its adapter, so its concrete class must agree with kind.
     */
    public final OnDownloadListener onDownloadListener;
    /**
     * The local file whose getPath result is handed on as the document path.
     */
    public final File file;

    /**
     * kind is stored without a check, so a mismatch surfaces only when the view is clicked.
     */
    public DownloadedDocClickListener(OnDownloadListener onDownloadListener, File file, int kind) {
        this.kind = kind;
        this.onDownloadListener = onDownloadListener;
        this.file = file;
    }


    public final void onClick(View view) {
        // kind must match the concrete class of onDownloadListener: 0 and 1 expect the two
        // adapter download listeners, 2 and above the group-adapter ones. A mismatch throws
        // ClassCastException on the cast.
        switch (this.kind) {
            case 0: {
                // Example: kind 0 paired with a ChatDataAdapter$20 listener throws
                // ClassCastException on this cast.
                ChatDataAdapter adapter = ((ChatDataAdapter$12) this.onDownloadListener).adapter;
                // A null chatInterFace makes the tap a no-op instead of a NullPointerException.
                if (adapter.chatInterFace != null) {
                    adapter.chatInterFace.onDocClick(this.file.getPath());
                }
                return;
            }
            case 1: {
                ChatDataAdapter adapter = ((ChatDataAdapter$20) this.onDownloadListener).adapter;
                if (adapter.chatInterFace != null) {
                    adapter.chatInterFace.onDocClick(this.file.getPath());
                }
                return;
            }
            case 2: {
                ChatDataGroupAdapter adapter = ((ChatDataGroupAdapter$12) this.onDownloadListener).adapter;
                if (adapter.chatInterFace != null) {
                    adapter.chatInterFace.onDocClick(this.file.getPath());
                }
                return;
            }
            // Any kind other than 0 to 2, negatives included, lands here and expects a
            // ChatDataGroupAdapter$20 listener.
            default: {
                ChatDataGroupAdapter adapter = ((ChatDataGroupAdapter$20) this.onDownloadListener).adapter;
                if (adapter.chatInterFace != null) {
                    adapter.chatInterFace.onDocClick(this.file.getPath());
                }
                return;
            }
        }
    }
}
