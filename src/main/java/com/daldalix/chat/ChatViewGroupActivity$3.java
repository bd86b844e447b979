package com.daldalix.chat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class ChatViewGroupActivity$3 {
    final ChatViewGroupActivity activity;

    ChatViewGroupActivity$3(ChatViewGroupActivity activity) {
        this.activity = activity;
    }
}
