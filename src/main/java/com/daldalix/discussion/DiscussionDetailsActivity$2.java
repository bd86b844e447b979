package com.daldalix.discussion;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class DiscussionDetailsActivity$2 {
    final DiscussionDetailsActivity activity;

    DiscussionDetailsActivity$2(DiscussionDetailsActivity activity) {
        this.activity = activity;
    }
}
