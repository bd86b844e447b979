/*
 * Passes each MediaRecorder info event, with its what and extra codes, to
 * EditRequestActivity.handleRecorderInfo. The held activity is cast to EditRequestActivity on
 * every event, so passing any other BaseActivityClass throws ClassCastException only when the
 * recorder first reports.
 */
package com.daldalix.requests;

import android.media.MediaRecorder;

import com.daldalix.baseclass.BaseActivityClass;

/**
 * Recorder info listener that always forwards to EditRequestActivity.
 */
public final /* synthetic */ class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseActivityClass activity;

    public /* synthetic */ RecorderInfoListener(BaseActivityClass activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int i, int i2) {
        // The switch has only a default branch, so kind never changes where the event goes.
        switch (kind) {
            default:
                EditRequestActivity.handleRecorderInfo((EditRequestActivity) activity, mediaRecorder, i, i2);
                return;
        }
    }
}
