package com.daldalix.chat;

/**
 * The chat row actions (ChatViewActivityRowCallbacks) for a list that ChatViewActivityResponseTask filled;
 * the delete subscriber reaches the screen through callback.
 */
class ChatViewActivityMessageActions extends ChatViewActivityRowCallbacks {
    final ChatViewActivityLoadCallback callback;

    ChatViewActivityMessageActions(ChatViewActivityLoadCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
