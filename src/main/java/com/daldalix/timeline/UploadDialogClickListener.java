package com.daldalix.timeline;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A click listener that forwards to UploadFeedDialogFragment whatever kind holds. The fragment
 * passed in must be an UploadFeedDialogFragment, or the cast fails.
 */
public final class UploadDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragment fragment;

    public UploadDialogClickListener(DialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                ((UploadFeedDialogFragment) this.fragment).onEmojiKeyboardToggle(view);
                return;
        }
    }
}
