package com.daldalix.chat;

/**
 * The group chat-list load subscriber (ChatViewGroupActivityLoadSubscriber) under the name the group message
 * actions use; they reach the screen through activity.
 */
class ChatViewGroupActivityLoadCallback extends ChatViewGroupActivityLoadSubscriber {
    final ChatViewGroupActivity activity;

    ChatViewGroupActivityLoadCallback(ChatViewGroupActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
