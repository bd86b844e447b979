package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class SavedFeedActivity$4 {
    final SavedFeedActivity activity;

    SavedFeedActivity$4(SavedFeedActivity activity) {
        this.activity = activity;
    }
}
