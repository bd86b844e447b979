package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through activity. */
class TimelineActivity$4 {
    final TimelineActivity activity;

    TimelineActivity$4(TimelineActivity activity) {
        this.activity = activity;
    }
}
