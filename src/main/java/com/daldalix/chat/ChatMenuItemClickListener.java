package com.daldalix.chat;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Popup item listener: kind 0 routes to ChatMainActivity's group handler, and any other value
 * to ChatViewActivity. The activity passed in must match, or the cast fails.
 */
public final class ChatMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ChatMenuItemClickListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                return ChatMainActivity.moreMenuItemClicked((ChatMainActivity) this.activity, menuItem);
            default:
                return ChatViewActivity.onPopupMenuItemClicked((ChatViewActivity) this.activity, menuItem);
        }
    }
}
