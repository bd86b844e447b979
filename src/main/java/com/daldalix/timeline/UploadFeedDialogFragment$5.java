package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class UploadFeedDialogFragment$5 {
    final UploadFeedDialogFragment fragment;

    UploadFeedDialogFragment$5(UploadFeedDialogFragment fragment) {
        this.fragment = fragment;
    }
}
