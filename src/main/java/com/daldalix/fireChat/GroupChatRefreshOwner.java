package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class FireChatGroupViewActivity$1 {
    final FireChatGroupViewActivity activity;

    FireChatGroupViewActivity$1(FireChatGroupViewActivity activity) {
        this.activity = activity;
    }
}
