package com.daldalix.fireChat.adapter;

/** Holds the enclosing object for the callbacks that reach it through adapter. */
class ChatDataAdapter$20 {
    final ChatDataAdapter adapter;

    ChatDataAdapter$20(ChatDataAdapter adapter) {
        this.adapter = adapter;
    }
}
