// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves: why a
// download failed (the server's status line, or the I/O failure's message).
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
