package com.daldalix.chat;

/**
 * The group chat row actions (ChatViewGroupActivity$6$1); the delete subscriber reaches the screen
 * through callback.
 */
class ChatViewGroupActivityMessageActions extends ChatViewGroupActivity$6$1 {
    final ChatViewGroupActivityLoadCallback callback;

    ChatViewGroupActivityMessageActions(ChatViewGroupActivityLoadCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
