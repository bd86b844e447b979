package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class MyTimelinePostFragment$1 {
    final MyTimelinePostFragment fragment;

    MyTimelinePostFragment$1(MyTimelinePostFragment fragment) {
        this.fragment = fragment;
    }
}
