package com.daldalix.discussion;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class DiscussionDetailsActivity$2 {
    final DiscussionDetailsActivity this$0;

    DiscussionDetailsActivity$2(DiscussionDetailsActivity this$0) {
        this.this$0 = this$0;
    }
}
