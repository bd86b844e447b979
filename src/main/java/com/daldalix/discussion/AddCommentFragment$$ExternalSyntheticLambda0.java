package com.daldalix.discussion;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.daldalix.NewProfile.teamMemberUser.AddAboutFragment;

/**
 * Key listener that forwards every key event to AddAboutFragment's handler, whatever classId
 * holds. The fragment must be an AddAboutFragment or the cast fails.
 */
public final class AddCommentFragment$$ExternalSyntheticLambda0 implements DialogInterface.OnKeyListener {
    public final int classId;
    public final DialogFragment fragment;

    public AddCommentFragment$$ExternalSyntheticLambda0(DialogFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface di, int i, KeyEvent event) {
        switch (classId) {
            default:
                return ((AddAboutFragment) fragment).handleBackKey(di, i, event);
        }
    }
}
