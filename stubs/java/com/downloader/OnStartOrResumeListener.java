// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: listener
// called when the download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
