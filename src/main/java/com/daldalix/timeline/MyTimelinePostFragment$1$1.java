package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class MyTimelinePostFragment$1$1 {
    final MyTimelinePostFragment$1 outer;

    MyTimelinePostFragment$1$1(MyTimelinePostFragment$1 outer) {
        this.outer = outer;
    }
}
