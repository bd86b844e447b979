package com.daldalix.fireChat.adapter;

/** Holds the enclosing object for the callbacks that reach it through adapter. */
class ChatDataGroupAdapter$12 {
    final ChatDataGroupAdapter adapter;

    ChatDataGroupAdapter$12(ChatDataGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
