package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class NewsFeedFragment$1 {
    final NewsFeedFragment this$0;

    NewsFeedFragment$1(NewsFeedFragment this$0) {
        this.this$0 = this$0;
    }
}
