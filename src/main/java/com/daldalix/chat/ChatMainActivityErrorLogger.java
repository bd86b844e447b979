/*
 * Runnable that logs a failed request. run picks a builder for the "onError: " prefix by kind,
 * then passes it, the stored Throwable and the tag "retrofitCall" to CommonSteps.logWithError.
 * ChatMainActivity posts it with runOnUiThread from its emoji request error callbacks, using kinds
 * 0 and 1.
 */
package com.daldalix.chat;

import com.daldalix.utils.CommonSteps;

/**
 * Every kind builds the same "onError: " prefix, so the id has no effect on what is produced.
 */
public final class ChatMainActivityErrorLogger implements Runnable {
    public final int kind;
    /**
     * The failure handed to the subscriber's onError; it is passed to the logger as received.
     */
    public final Throwable error;

    public ChatMainActivityErrorLogger(Throwable error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    public final void run() {
        StringBuilder sb;
        switch (this.kind) {
            case 0:
                sb = new StringBuilder("onError: ");
                break;
            case 1:
                sb = new StringBuilder("onError: ");
                break;
            case 2:
                sb = new StringBuilder("onError: ");
                break;
            case 3:
                sb = new StringBuilder("onError: ");
                break;
            case 4:
                sb = new StringBuilder("onError: ");
                break;
            case 5:
                sb = new StringBuilder("onError: ");
                break;
            case 6:
                sb = new StringBuilder("onError: ");
                break;
            case 7:
                sb = new StringBuilder("onError: ");
                break;
            default:
                sb = new StringBuilder("onError: ");
                break;
        }
        CommonSteps.logWithError(sb, this.error, "retrofitCall");
    }
}
