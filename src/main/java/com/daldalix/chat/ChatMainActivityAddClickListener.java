package com.daldalix.chat;

import android.view.View;

/**
 * Add-button listener: kind 0 opens the new message screen, and any other value opens group
 * member selection with a null menu item.
 */
public final class ChatMainActivityAddClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatMainActivity activity;

    public ChatMainActivityAddClickListener(ChatMainActivity chatMainActivity, int kind) {
        this.kind = kind;
        this.activity = chatMainActivity;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatMainActivity.newMessageClicked(this.activity, view);
                return;
            default:
                ChatMainActivity.moreMenuItemClicked(this.activity, null);
                return;
        }
    }
}
