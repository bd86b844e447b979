package com.daldalix.fireChat.adapter;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ChatDataAdapter$12 {
    final ChatDataAdapter this$0;

    ChatDataAdapter$12(ChatDataAdapter this$0) {
        this.this$0 = this$0;
    }
}
