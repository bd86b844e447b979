package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class GroupChatRefreshOwner {
    final FireChatGroupViewActivity activity;

    GroupChatRefreshOwner(FireChatGroupViewActivity activity) {
        this.activity = activity;
    }
}
