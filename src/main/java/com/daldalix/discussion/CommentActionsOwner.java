package com.daldalix.discussion;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class CommentActionsOwner {
    final DiscussionDetailsActivity activity;

    CommentActionsOwner(DiscussionDetailsActivity activity) {
        this.activity = activity;
    }
}
