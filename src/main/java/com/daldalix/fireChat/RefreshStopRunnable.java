package com.daldalix.fireChat;

/**
 * Posted 2500 ms after a pull-to-refresh: stops the chat's refresh spinner. classId 1 is the group
 * chat (refreshOwner a FireChatGroupViewActivity$1), 0 the one-to-one chat (refreshOwner a FireChatViewActivity$2).
 */
public final class FireChatViewActivity$2$$ExternalSyntheticLambda1 implements Runnable {
    public final int classId;
    public final Object refreshOwner;

    public FireChatViewActivity$2$$ExternalSyntheticLambda1(Object refreshOwner, int i) {
        this.classId = i;
        this.refreshOwner = refreshOwner;
    }

    @Override
    public final void run() {
        if (this.classId == 1) {
            ((FireChatGroupViewActivity$1) this.refreshOwner).activity.swipeRefreshChat.setRefreshing(false);
        } else {
            ((FireChatViewActivity$2) this.refreshOwner).activity.swipeRefreshChat.setRefreshing(false);
        }
    }
}
