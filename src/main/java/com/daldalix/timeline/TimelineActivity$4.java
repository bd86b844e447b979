package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class TimelineActivity$4 {
    final TimelineActivity this$0;

    TimelineActivity$4(TimelineActivity this$0) {
        this.this$0 = this$0;
    }
}
