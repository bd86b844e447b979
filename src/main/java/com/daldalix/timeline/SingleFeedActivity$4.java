package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class SingleFeedActivity$4 {
    final SingleFeedActivity activity;

    SingleFeedActivity$4(SingleFeedActivity activity) {
        this.activity = activity;
    }
}
