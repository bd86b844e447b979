package com.daldalix.fireChat.adapter;

/** Holds the enclosing object for the callbacks that reach it through adapter. */
class ChatDataAdapter$12 {
    final ChatDataAdapter adapter;

    ChatDataAdapter$12(ChatDataAdapter adapter) {
        this.adapter = adapter;
    }
}
