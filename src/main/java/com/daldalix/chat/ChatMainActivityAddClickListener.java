package com.daldalix.chat;

import android.view.View;

/**
 * Add-button listener: classId 0 opens the new message screen, and any other value opens group
 * member selection with a null menu item.
 */
public final class ChatMainActivityAddClickListener implements View.OnClickListener {
    public final int classId;
    public final ChatMainActivity activity;

    public ChatMainActivityAddClickListener(ChatMainActivity chatMainActivity, int classId) {
        this.classId = classId;
        this.activity = chatMainActivity;
    }

    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ChatMainActivity.newMessageClicked(this.activity, view);
                return;
            default:
                ChatMainActivity.moreMenuItemClicked(this.activity, null);
                return;
        }
    }
}
