package com.daldalix.fireChat.adapter;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ChatDataGroupAdapter$12 {
    final ChatDataGroupAdapter this$0;

    ChatDataGroupAdapter$12(ChatDataGroupAdapter this$0) {
        this.this$0 = this$0;
    }
}
