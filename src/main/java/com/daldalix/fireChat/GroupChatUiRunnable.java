/*
 * Wraps group chat UI steps as Runnable objects bound to one activity instance: scrolling to the
 * newest message, ending the refresh indicator, showing or hiding the emoji panel, and reacting to
 * changed messages.
 */
package com.daldalix.fireChat;

/**
 * Runnable that forwards to one of five static methods of FireChatGroupViewActivity, chosen by
 * kind, passing the stored activity.
 */
public final class GroupChatUiRunnable implements Runnable {
    public final int kind;
    /**
     * Held strongly, so the activity stays referenced for as long as this runnable is pending.
     */
    public final FireChatGroupViewActivity activity;

    public GroupChatUiRunnable(FireChatGroupViewActivity fireChatGroupViewActivity, int i) {
        this.kind = i;
        this.activity = fireChatGroupViewActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FireChatGroupViewActivity.scrollToNewest(this.activity);
                return;
            case 1:
                FireChatGroupViewActivity.stopRefreshing(this.activity);
                return;
            case 2:
                FireChatGroupViewActivity.showEmojiPanel(this.activity);
                return;
            case 3:
                FireChatGroupViewActivity.hideEmojiPanel(this.activity);
                return;
            // Kind 4 and every value outside 0 to 3 land here and run onMessagesChanged.
            default:
                FireChatGroupViewActivity.onMessagesChanged(this.activity);
                return;
        }
    }
}
