package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class MyTimelinePostFragment$1 {
    final MyTimelinePostFragment this$0;

    MyTimelinePostFragment$1(MyTimelinePostFragment this$0) {
        this.this$0 = this$0;
    }
}
