package com.daldalix.requests;

import android.view.View;

import com.daldalix.baseclass.BaseActivityClass;

/**
 * Click listener that always forwards to the EditRequestActivity click handler, whatever kind
 * holds.
 */
public final /* synthetic */ class SaveRequestClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseActivityClass activity;

    public /* synthetic */ SaveRequestClickListener(BaseActivityClass activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                EditRequestActivity.handleSaveClick((EditRequestActivity) activity, view);
                return;
        }
    }
}
