package com.daldalix.chat;

/**
 * One runnable shared by several screens, with kind choosing the action. Case 0 refreshes the
 * visible chat fragments, and the others stop the named screen's swipeRefreshChat spinner.
 */
public final class ChatRefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public ChatRefreshTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ChatMainActivity.refreshVisibleFragments((ChatMainActivity) this.target);
                return;
            case 1:
                ((ChatViewActivity$1) this.target).activity.swipeRefreshChat.setRefreshing(false);
                return;
            case 2:
                ((ChatViewActivity$3) this.target).activity.swipeRefreshChat.setRefreshing(false);
                return;
            case 3:
                ((ChatViewGroupActivity$1) this.target).activity.swipeRefreshChat.setRefreshing(false);
                return;
            default:
                ((ChatViewGroupActivity$3) this.target).activity.swipeRefreshChat.setRefreshing(false);
                return;
        }
    }
}
