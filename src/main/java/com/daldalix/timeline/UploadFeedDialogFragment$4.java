package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class UploadFeedDialogFragment$4 {
    final UploadFeedDialogFragment fragment;

    UploadFeedDialogFragment$4(UploadFeedDialogFragment fragment) {
        this.fragment = fragment;
    }
}
