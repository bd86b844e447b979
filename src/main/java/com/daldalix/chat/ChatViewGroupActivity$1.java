package com.daldalix.chat;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ChatViewGroupActivity$1 {
    final ChatViewGroupActivity this$0;

    ChatViewGroupActivity$1(ChatViewGroupActivity this$0) {
        this.this$0 = this$0;
    }
}
