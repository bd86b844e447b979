package com.daldalix.discussion;

import com.daldalix.utils.CommonSteps;

/**
 * Logs "onError: " followed by the throwable. kind 1 goes through m$1 with the tag "###"; every
 * other value goes through m with the tag "retrofitCall".
 */
public final class ErrorLogRunnable implements Runnable {
    public final int kind;
    public final Throwable e;

    public ErrorLogRunnable(Throwable e, int kind) {
        this.kind = kind;
        this.e = e;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                CommonSteps.logWithErrorMessage(new StringBuilder("onError: "), e, "###");
                return;
            case 2:
                CommonSteps.logWithError(new StringBuilder("onError: "), e, "retrofitCall");
                return;
            case 3:
                CommonSteps.logWithError(new StringBuilder("onError: "), e, "retrofitCall");
                return;
            default:
                CommonSteps.logWithError(new StringBuilder("onError: "), e, "retrofitCall");
                return;
        }
    }
}
