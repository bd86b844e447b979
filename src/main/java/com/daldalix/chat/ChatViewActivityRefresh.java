package com.daldalix.chat;

import com.daldalix.askPermission.PermissionHandler;

/**
 * Once the chat permission is granted, pull-to-refresh on the one-to-one chat reloads it through
 * ChatViewMenuRefreshListener with kind 0.
 */
class ChatViewActivityRefresh extends PermissionHandler {
    public final ChatViewActivity activity;

    public ChatViewActivityRefresh(final ChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        this.activity.swipeRefreshChat.setOnRefreshListener(new ChatViewMenuRefreshListener(this, 0));
    }
}
