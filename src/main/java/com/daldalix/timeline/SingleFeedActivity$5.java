package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class SingleFeedActivity$5 {
    final SingleFeedActivity this$0;

    SingleFeedActivity$5(SingleFeedActivity this$0) {
        this.this$0 = this$0;
    }
}
