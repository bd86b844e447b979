package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$1. */
class MyTimelinePostFragment$1$1 {
    final MyTimelinePostFragment$1 this$1;

    MyTimelinePostFragment$1$1(MyTimelinePostFragment$1 this$1) {
        this.this$1 = this$1;
    }
}
