package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class FireChatGroupViewActivity$2 {
    final FireChatGroupViewActivity this$0;

    FireChatGroupViewActivity$2(FireChatGroupViewActivity this$0) {
        this.this$0 = this$0;
    }
}
