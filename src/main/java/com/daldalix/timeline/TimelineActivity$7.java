package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class TimelineActivity$7 {
    final TimelineActivity this$0;

    TimelineActivity$7(TimelineActivity this$0) {
        this.this$0 = this$0;
    }
}
