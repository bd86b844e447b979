// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: told when
// the file is completely written, or why the download failed.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
