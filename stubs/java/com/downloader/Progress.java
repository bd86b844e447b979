// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: the bytes
// written so far and the total announced by the server (-1 when unknown).
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
