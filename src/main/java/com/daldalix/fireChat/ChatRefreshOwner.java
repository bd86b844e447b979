package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class FireChatViewActivity$2 {
    final FireChatViewActivity activity;

    FireChatViewActivity$2(FireChatViewActivity activity) {
        this.activity = activity;
    }
}
