// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: starts
// building a download of a URL into dirPath/fileName.
package com.downloader;

public final class PRDownloader {

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
