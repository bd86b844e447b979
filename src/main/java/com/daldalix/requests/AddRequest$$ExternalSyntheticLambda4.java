package com.daldalix.requests;

import android.media.MediaRecorder;

import com.daldalix.baseclass.BaseActivityClass;

/**
 * Recorder info listener that always forwards to EditRequestActivity.
 */
public final /* synthetic */ class AddRequest$$ExternalSyntheticLambda4 implements MediaRecorder.OnInfoListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ BaseActivityClass activity;

    public /* synthetic */ AddRequest$$ExternalSyntheticLambda4(BaseActivityClass activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int i, int i2) {
        switch (classId) {
            default:
                EditRequestActivity.$r8$lambda$dTVjfPj3K_Y45WKILbMn1nKQbOg((EditRequestActivity) activity, mediaRecorder, i, i2);
                return;
        }
    }
}
