package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class SavedFeedActivity$4 {
    final SavedFeedActivity this$0;

    SavedFeedActivity$4(SavedFeedActivity this$0) {
        this.this$0 = this$0;
    }
}
