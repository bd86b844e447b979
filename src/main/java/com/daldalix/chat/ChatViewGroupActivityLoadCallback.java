package com.daldalix.chat;

/**
 * The group chat-list load subscriber (ChatViewGroupActivity$6) under the name the group message
 * actions use; they reach the screen through activity.
 */
class ChatViewGroupActivityLoadCallback extends ChatViewGroupActivity$6 {
    final ChatViewGroupActivity activity;

    ChatViewGroupActivityLoadCallback(ChatViewGroupActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
