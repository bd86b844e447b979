package com.daldalix.discussion;

import android.content.DialogInterface;

/**
 * Click listener that forwards the chosen item and the item labels to AddDiscussionActivity's
 * handler. The target must be an AddDiscussionActivity, whatever kind holds.
 */
public final class ImageChooserClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final CharSequence[] sequences;

    public ImageChooserClickListener(Object o, CharSequence[] sequences, int kind) {
        this.kind = kind;
        this.target = o;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (kind) {
            default:
                AddDiscussionActivity.handleImageChooserItem((AddDiscussionActivity) target, sequences, di, i);
                return;
        }
    }
}
