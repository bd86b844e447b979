package com.daldalix.fireChat;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class GroupMuteDialogOwner {
    final FireChatGroupViewActivity activity;

    GroupMuteDialogOwner(FireChatGroupViewActivity activity) {
        this.activity = activity;
    }
}
