package com.daldalix.timeline;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class UploadFeedDialogFragment$5 {
    final UploadFeedDialogFragment this$0;

    UploadFeedDialogFragment$5(UploadFeedDialogFragment this$0) {
        this.this$0 = this$0;
    }
}
