package com.daldalix.chat;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Popup item listener: classId 0 routes to ChatMainActivity's group handler, and any other value
 * to ChatViewActivity. The activity passed in must match, or the cast fails.
 */
public final class ChatMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int classId;
    public final AppCompatActivity activity;

    public ChatMenuItemClickListener(AppCompatActivity appCompatActivity, int classId) {
        this.classId = classId;
        this.activity = appCompatActivity;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.classId) {
            case 0:
                return ChatMainActivity.moreMenuItemClicked((ChatMainActivity) this.activity, menuItem);
            default:
                return ChatViewActivity.onPopupMenuItemClicked((ChatViewActivity) this.activity, menuItem);
        }
    }
}
