package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class FireChatViewActivity$20 {
    final FireChatViewActivity this$0;

    FireChatViewActivity$20(FireChatViewActivity this$0) {
        this.this$0 = this$0;
    }

}
