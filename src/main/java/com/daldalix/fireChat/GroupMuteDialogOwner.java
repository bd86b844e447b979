package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class FireChatGroupViewActivity$2 {
    final FireChatGroupViewActivity activity;

    FireChatGroupViewActivity$2(FireChatGroupViewActivity activity) {
        this.activity = activity;
    }
}
