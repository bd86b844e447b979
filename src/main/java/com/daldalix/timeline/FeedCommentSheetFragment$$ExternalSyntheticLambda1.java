package com.daldalix.timeline;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A click listener that forwards to UploadFeedDialogFragment whatever caseId holds. The fragment
 * passed in must be an UploadFeedDialogFragment, or the cast fails.
 */
public final class FeedCommentSheetFragment$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int caseId;
    public final DialogFragment fragment;

    public FeedCommentSheetFragment$$ExternalSyntheticLambda1(DialogFragment dialogFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            default:
                ((UploadFeedDialogFragment) this.fragment).onEmojiKeyboardToggle(view);
                return;
        }
    }
}
