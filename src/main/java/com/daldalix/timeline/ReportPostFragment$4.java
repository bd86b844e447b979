package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class ReportPostFragment$4 {
    final ReportPostFragment fragment;

    ReportPostFragment$4(ReportPostFragment fragment) {
        this.fragment = fragment;
    }
}
