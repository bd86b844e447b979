// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: listener
// called when a download is paused.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
