/*
 * Routes an upload outcome to a single screen. Kind 0 calls NewsFeedFragment.onUploadFinished
 * directly, kinds 1 to 4 call static deliverUploadResult helpers on other screens, and every other
 * kind goes to TimelineUserFragment. All four fields are final and fixed at construction.
 */
package com.daldalix.timeline;

import com.daldalix.timeline.fragment.TimelineServiceFragment;
import com.daldalix.timeline.fragment.TimelineUserFragment;

/**
 * Carries an upload result (success flag and message) to the handler chosen by kind. target
 * must have the type that the id casts to, or run throws ClassCastException.
 */
public final class UploadResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean success;
    public final String message;

    public UploadResultRunnable(boolean success, String message, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.success = success;
        this.message = message;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) this.target;
                boolean success = this.success;
                String message = this.message;
                newsFeedFragment.onUploadFinished(success, message);
                return;
            case 1:
                MyTimelinePostFragment.deliverUploadResult((MyTimelinePostFragment) this.target, this.success, this.message);
                return;
            case 2:
                SavedFeedActivity.deliverUploadResult((SavedFeedActivity) this.target, this.success, this.message);
                return;
            case 3:
                SingleFeedActivity.deliverUploadResult((SingleFeedActivity) this.target, this.success, this.message);
                return;
            case 4:
                TimelineServiceFragment.deliverUploadResult((TimelineServiceFragment) this.target, this.success, this.message);
                return;
            // Any kind outside 0 to 4, negative values included, lands here.
            default:
                TimelineUserFragment.deliverUploadResult((TimelineUserFragment) this.target, this.success, this.message);
                return;
        }
    }
}
