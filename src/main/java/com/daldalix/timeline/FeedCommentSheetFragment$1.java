package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class FeedCommentSheetFragment$1 {
    final FeedCommentSheetFragment this$0;

    FeedCommentSheetFragment$1(FeedCommentSheetFragment this$0) {
        this.this$0 = this$0;
    }
}
