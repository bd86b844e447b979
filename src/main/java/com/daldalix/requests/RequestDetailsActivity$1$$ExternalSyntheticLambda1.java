package com.daldalix.requests;

import android.view.View;

/** Posted after the track list is shown: scrolls the details page to its end. */
public final class RequestDetailsActivity$1$$ExternalSyntheticLambda1 implements Runnable {
    public final int classId;
    public final RequestDetailsActivity$1 f$0;

    public RequestDetailsActivity$1$$ExternalSyntheticLambda1(RequestDetailsActivity$1 callback, int i) {
        this.classId = i;
        this.f$0 = callback;
    }

    @Override
    public final void run() {
        this.f$0.this$0.nest.fullScroll(View.FOCUS_DOWN);
    }
}
