package com.daldalix.chat;

/**
 * The chat-list load subscriber (ChatViewActivityLoadSubscriber) under the name its response task, scroll
 * listener and message actions use; they reach the screen through activity.
 */
class ChatViewActivityLoadCallback extends ChatViewActivityLoadSubscriber {
    final ChatViewActivity activity;

    ChatViewActivityLoadCallback(ChatViewActivity activity, String isRead) {
        super(activity, isRead);
        this.activity = activity;
    }
}
