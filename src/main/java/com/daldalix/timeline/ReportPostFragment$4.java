package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ReportPostFragment$4 {
    final ReportPostFragment this$0;

    ReportPostFragment$4(ReportPostFragment this$0) {
        this.this$0 = this$0;
    }
}
