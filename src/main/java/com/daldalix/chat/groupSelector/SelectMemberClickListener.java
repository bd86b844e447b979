package com.daldalix.chat.groupSelector;

import android.view.View;

/**
 * Click listener switched by kind. 0 clears the search box, and any other value opens the photo
 * options dialog.
 */
public final class SelectMemberClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectMemberActivity activity;

    public SelectMemberClickListener(SelectMemberActivity selectMemberActivity, int kind) {
        this.kind = kind;
        this.activity = selectMemberActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SelectMemberActivity.clearSearchHandler(this.activity, view);
                return;
            default:
                SelectMemberActivity.showPhotoOptionsHandler(this.activity, view);
                return;
        }
    }
}
