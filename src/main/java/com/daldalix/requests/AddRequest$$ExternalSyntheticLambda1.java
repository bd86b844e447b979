package com.daldalix.requests;

import android.view.View;

import com.daldalix.baseclass.BaseActivityClass;

/**
 * Click listener that always forwards to the EditRequestActivity click handler, whatever classId
 * holds.
 */
public final /* synthetic */ class AddRequest$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ BaseActivityClass activity;

    public /* synthetic */ AddRequest$$ExternalSyntheticLambda1(BaseActivityClass activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            default:
                EditRequestActivity.$r8$lambda$AMCPp60skMUQ0ReEy_x6Wnw3Vus((EditRequestActivity) activity, view);
                return;
        }
    }
}
