package com.daldalix.chat.groupSelector;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog button listener switched by kind. 0 resets the picture and dismisses the dialog on
 * SelectMemberActivity. Other values cast the activity to ChatGroupDetailsActivity, so the two
 * must agree.
 */
public final class SelectMemberDialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final Dialog dialog;

    public SelectMemberDialogButtonListener(AppCompatActivity appCompatActivity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SelectMemberActivity.resetPictureHandler((SelectMemberActivity) this.activity, this.dialog, view);
                return;
            default:
                resetGroupPicture((ChatGroupDetailsActivity) this.activity, this.dialog);
                return;
        }
    }

    // ChatGroupDetailsActivity's edit dialog "no" button: drops a photo picked there and closes.
    private static void resetGroupPicture(ChatGroupDetailsActivity activity, Dialog dialog) {
        activity.flgPic = false;
        dialog.dismiss();
    }
}
