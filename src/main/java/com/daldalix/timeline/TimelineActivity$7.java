package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class TimelineActivity$7 {
    final TimelineActivity activity;

    TimelineActivity$7(TimelineActivity activity) {
        this.activity = activity;
    }
}
