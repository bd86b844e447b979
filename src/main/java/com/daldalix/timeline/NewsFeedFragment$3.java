package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class NewsFeedFragment$3 {
    final NewsFeedFragment this$0;

    NewsFeedFragment$3(NewsFeedFragment this$0) {
        this.this$0 = this$0;
    }
}
