/*
 * Dialog click listener that passes the dialog, the tapped index and the option labels to
 * EditRequestActivity.handlePhotoOption. Every kind value takes that same branch, and activity
 * must be an EditRequestActivity or the cast throws.
 */
package com.daldalix.requests;

import android.content.DialogInterface;

import com.daldalix.baseclass.BaseActivityClass;

public final /* synthetic */ class PhotoOptionClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseActivityClass activity;
    public final /* synthetic */ CharSequence[] options;

    public /* synthetic */ PhotoOptionClickListener(BaseActivityClass activity, CharSequence[] options, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            default:
                EditRequestActivity.handlePhotoOption((EditRequestActivity) activity, options, dialogInterface, i);
                return;
        }
    }
}
