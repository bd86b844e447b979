package com.daldalix.chat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class ChatViewActivity$1 {
    final ChatViewActivity activity;

    ChatViewActivity$1(ChatViewActivity activity) {
        this.activity = activity;
    }
}
