package com.daldalix.chat;

import com.daldalix.askPermission.PermissionHandler;

/**
 * Posted after a pull-to-refresh reload to stop the spinner: kind 1 is the one-to-one chat
 * (ChatViewActivityRefresh), any other value the group chat (ChatViewGroupActivityRefresh).
 */
final class ChatMainActivityRefreshDone implements Runnable {
    public final int kind;
    public final PermissionHandler handler;

    public ChatMainActivityRefreshDone(final PermissionHandler handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((ChatViewActivityRefresh) this.handler).activity.swipeRefreshChat.setRefreshing(false);
                return;
            default:
                ((ChatViewGroupActivityRefresh) this.handler).activity.swipeRefreshChat.setRefreshing(false);
                return;
        }
    }
}
