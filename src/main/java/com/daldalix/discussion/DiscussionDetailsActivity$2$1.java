package com.daldalix.discussion;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class DiscussionDetailsActivity$2$1 {
    final DiscussionDetailsActivity$2 outer;

    DiscussionDetailsActivity$2$1(DiscussionDetailsActivity$2 outer) {
        this.outer = outer;
    }
}
