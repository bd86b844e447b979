// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: listener
// told the bytes written so far.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
