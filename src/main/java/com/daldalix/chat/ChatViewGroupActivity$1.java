package com.daldalix.chat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class ChatViewGroupActivity$1 {
    final ChatViewGroupActivity activity;

    ChatViewGroupActivity$1(ChatViewGroupActivity activity) {
        this.activity = activity;
    }
}
