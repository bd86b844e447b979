package com.daldalix.chat;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ChatViewActivity$3 {
    final ChatViewActivity this$0;

    ChatViewActivity$3(ChatViewActivity this$0) {
        this.this$0 = this$0;
    }
}
