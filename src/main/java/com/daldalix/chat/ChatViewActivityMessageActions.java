package com.daldalix.chat;

/**
 * The chat row actions (ChatViewActivity$5$2) for a list that ChatViewActivityResponseTask filled;
 * the delete subscriber reaches the screen through callback.
 */
class ChatViewActivityMessageActions extends ChatViewActivity$5$2 {
    final ChatViewActivityLoadCallback callback;

    ChatViewActivityMessageActions(ChatViewActivityLoadCallback callback) {
        super(callback);
        this.callback = callback;
    }
}
