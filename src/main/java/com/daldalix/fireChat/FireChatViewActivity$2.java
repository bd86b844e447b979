package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class FireChatViewActivity$2 {
    final FireChatViewActivity this$0;

    FireChatViewActivity$2(FireChatViewActivity this$0) {
        this.this$0 = this$0;
    }
}
