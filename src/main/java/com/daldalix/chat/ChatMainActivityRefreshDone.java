package com.daldalix.chat;

import com.daldalix.askPermission.PermissionHandler;

/**
 * Posted after a pull-to-refresh reload to stop the spinner: classId 1 is the one-to-one chat
 * (ChatViewActivityRefresh), any other value the group chat (ChatViewGroupActivityRefresh).
 */
final class ChatMainActivityRefreshDone implements Runnable {
    public final int classId;
    public final PermissionHandler handler;

    public ChatMainActivityRefreshDone(final PermissionHandler handler, final int classId) {
        this.classId = classId;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 1:
                ((ChatViewActivityRefresh) this.handler).activity.swipeRefreshChat.setRefreshing(false);
                return;
            default:
                ((ChatViewGroupActivityRefresh) this.handler).activity.swipeRefreshChat.setRefreshing(false);
                return;
        }
    }
}
