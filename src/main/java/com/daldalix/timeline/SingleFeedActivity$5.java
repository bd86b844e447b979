package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class SingleFeedActivity$5 {
    final SingleFeedActivity activity;

    SingleFeedActivity$5(SingleFeedActivity activity) {
        this.activity = activity;
    }
}
