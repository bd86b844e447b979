package com.daldalix.chat.messageSwipe;

/** Told which message row was swiped, to quote it in a reply. */
public interface SwipeControllerActions {
    void showReplyUI(int position);
}
