package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class NewsFeedFragment$3 {
    final NewsFeedFragment fragment;

    NewsFeedFragment$3(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }
}
