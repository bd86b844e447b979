package com.daldalix.requests;

import android.view.View;

/** Posted after the track list is shown: scrolls the details page to its end. */
public final class ScrollToEndRunnable implements Runnable {
    public final int kind;
    public final RequestDetailsSubscriber callback;

    public ScrollToEndRunnable(RequestDetailsSubscriber callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.nest.fullScroll(View.FOCUS_DOWN);
    }
}
