package com.daldalix.discussion;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.daldalix.NewProfile.teamMemberUser.AddAboutFragment;

/**
 * Key listener that forwards every key event to AddAboutFragment's handler, whatever kind
 * holds. The fragment must be an AddAboutFragment or the cast fails.
 */
public final class AboutDialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final DialogFragment fragment;

    public AboutDialogKeyListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface di, int i, KeyEvent event) {
        switch (kind) {
            default:
                return ((AddAboutFragment) fragment).handleBackKey(di, i, event);
        }
    }
}
