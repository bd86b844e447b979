package com.daldalix.chat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class ChatViewActivity$3 {
    final ChatViewActivity activity;

    ChatViewActivity$3(ChatViewActivity activity) {
        this.activity = activity;
    }
}
