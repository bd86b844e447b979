package com.daldalix.chat.groupSelector;

import android.view.View;

/**
 * Click listener switched by classId. 0 clears the search box, and any other value opens the photo
 * options dialog.
 */
public final class SelectMemberClickListener implements View.OnClickListener {
    public final int classId;
    public final SelectMemberActivity activity;

    public SelectMemberClickListener(SelectMemberActivity selectMemberActivity, int classId) {
        this.classId = classId;
        this.activity = selectMemberActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                SelectMemberActivity.clearSearchHandler(this.activity, view);
                return;
            default:
                SelectMemberActivity.showPhotoOptionsHandler(this.activity, view);
                return;
        }
    }
}
