package com.daldalix.chat;

/**
 * The group chat row actions (ChatViewGroupActivityRowCallbacks); the delete subscriber reaches the screen
 * through callback.
 */
class ChatViewGroupActivityMessageActions extends ChatViewGroupActivityRowCallbacks {
    final ChatViewGroupActivityLoadCallback callback;

    ChatViewGroupActivityMessageActions(ChatViewGroupActivityLoadCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
