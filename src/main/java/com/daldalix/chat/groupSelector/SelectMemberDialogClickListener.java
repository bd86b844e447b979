package com.daldalix.chat.groupSelector;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One listener type for dialog item taps, switched by classId. 0 goes to SelectMemberActivity's
 * photo options. Any other value casts the activity to ChatGroupDetailsActivity, so classId must
 * match the activity passed in or the cast throws.
 */
public final class SelectMemberDialogClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final AppCompatActivity activity;
    public final CharSequence[] sequences;

    public SelectMemberDialogClickListener(AppCompatActivity appCompatActivity, CharSequence[] charSequenceArr, int i) {
        this.classId = i;
        this.activity = appCompatActivity;
        this.sequences = charSequenceArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                SelectMemberActivity.photoOptionSelectedHandler((SelectMemberActivity) this.activity, this.sequences, dialogInterface, i);
                return;
            default:
                ChatGroupDetailsActivity.$r8$lambda$MR5xVczQL3wV2M6RBVbQHYjUio0((ChatGroupDetailsActivity) this.activity, this.sequences, dialogInterface, i);
                return;
        }
    }
}
