package com.daldalix.chat;

import com.daldalix.askPermission.PermissionHandler;

/**
 * Once the chat permission is granted, pull-to-refresh on the group chat reloads it through
 * ChatViewMenuRefreshListener with a group kind (2).
 */
class ChatViewGroupActivityRefresh extends PermissionHandler {
    public final ChatViewGroupActivity activity;

    public ChatViewGroupActivityRefresh(final ChatViewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        this.activity.swipeRefreshChat.setOnRefreshListener(new ChatViewMenuRefreshListener(this, 2));
    }
}
