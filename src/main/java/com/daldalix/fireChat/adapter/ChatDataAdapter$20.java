package com.daldalix.fireChat.adapter;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ChatDataAdapter$20 {
    final ChatDataAdapter this$0;

    ChatDataAdapter$20(ChatDataAdapter this$0) {
        this.this$0 = this$0;
    }
}
