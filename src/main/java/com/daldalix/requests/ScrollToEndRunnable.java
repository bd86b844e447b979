package com.daldalix.requests;

import android.view.View;

/** Posted after the track list is shown: scrolls the details page to its end. */
public final class RequestDetailsActivity$1$$ExternalSyntheticLambda1 implements Runnable {
    public final int kind;
    public final RequestDetailsActivity$1 callback;

    public RequestDetailsActivity$1$$ExternalSyntheticLambda1(RequestDetailsActivity$1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.nest.fullScroll(View.FOCUS_DOWN);
    }
}
