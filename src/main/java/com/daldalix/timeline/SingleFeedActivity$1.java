package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class SingleFeedActivity$1 {
    final SingleFeedActivity activity;

    SingleFeedActivity$1(SingleFeedActivity activity) {
        this.activity = activity;
    }
}
