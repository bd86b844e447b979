package com.daldalix.fireChat;

/**
 * Posted 2500 ms after a pull-to-refresh: stops the chat's refresh spinner. kind 1 is the group
 * chat (refreshOwner a GroupChatRefreshOwner), 0 the one-to-one chat (refreshOwner a ChatRefreshOwner).
 */
public final class RefreshStopRunnable implements Runnable {
    public final int kind;
    public final Object refreshOwner;

    public RefreshStopRunnable(Object refreshOwner, int i) {
        this.kind = i;
        this.refreshOwner = refreshOwner;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ((GroupChatRefreshOwner) this.refreshOwner).activity.swipeRefreshChat.setRefreshing(false);
        } else {
            ((ChatRefreshOwner) this.refreshOwner).activity.swipeRefreshChat.setRefreshing(false);
        }
    }
}
