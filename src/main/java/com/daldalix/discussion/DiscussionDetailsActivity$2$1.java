package com.daldalix.discussion;

/** Holds the enclosing object for the callbacks that reach it through this$1. */
class DiscussionDetailsActivity$2$1 {
    final DiscussionDetailsActivity$2 this$1;

    DiscussionDetailsActivity$2$1(DiscussionDetailsActivity$2 this$1) {
        this.this$1 = this$1;
    }
}
