package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class ChatRefreshOwner {
    final FireChatViewActivity activity;

    ChatRefreshOwner(FireChatViewActivity activity) {
        this.activity = activity;
    }
}
