package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class FeedCommentSheetFragment$1 {
    final FeedCommentSheetFragment fragment;

    FeedCommentSheetFragment$1(FeedCommentSheetFragment fragment) {
        this.fragment = fragment;
    }
}
