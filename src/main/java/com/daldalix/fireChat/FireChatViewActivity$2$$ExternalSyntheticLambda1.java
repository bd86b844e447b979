package com.daldalix.fireChat;

/**
 * Posted 2500 ms after a pull-to-refresh: stops the chat's refresh spinner. classId 1 is the group
 * chat (f$0 a FireChatGroupViewActivity$1), 0 the one-to-one chat (f$0 a FireChatViewActivity$2).
 */
public final class FireChatViewActivity$2$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public FireChatViewActivity$2$$ExternalSyntheticLambda1(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        if (this.$r8$classId == 1) {
            ((FireChatGroupViewActivity$1) this.f$0).this$0.swipeRefreshChat.setRefreshing(false);
        } else {
            ((FireChatViewActivity$2) this.f$0).this$0.swipeRefreshChat.setRefreshing(false);
        }
    }
}
