package com.daldalix.fireChat.adapter;

/** Holds the enclosing object for the callbacks that reach it through adapter. */
class ChatDataGroupAdapter$20 {
    final ChatDataGroupAdapter adapter;

    ChatDataGroupAdapter$20(ChatDataGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
