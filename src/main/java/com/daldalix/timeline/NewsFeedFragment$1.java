package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NewsFeedFragment$1 {
    final NewsFeedFragment fragment;

    NewsFeedFragment$1(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }
}
