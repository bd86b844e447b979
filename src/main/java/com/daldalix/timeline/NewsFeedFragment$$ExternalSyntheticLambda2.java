package com.daldalix.timeline;

import com.daldalix.timeline.fragment.TimelineServiceFragment;
import com.daldalix.timeline.fragment.TimelineUserFragment;

/**
 * Carries an upload result (success flag and message) to the handler chosen by $r8$classId. f$0
 * must have the type that the id casts to, or run throws ClassCastException.
 */
public final /* synthetic */ class NewsFeedFragment$$ExternalSyntheticLambda2 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ String f$2;

    public /* synthetic */ NewsFeedFragment$$ExternalSyntheticLambda2(boolean success, String message, int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
        this.f$1 = success;
        this.f$2 = message;
    }

    public final void run() {
        // 0 calls NewsFeedFragment.onUploadFinished, 1 to 4 call the other screens listed below,
        // and any other value goes to TimelineUserFragment.
        switch (this.$r8$classId) {
            case 0:
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) this.f$0;
                boolean success = this.f$1;
                String message = this.f$2;
                newsFeedFragment.onUploadFinished(success, message);
                return;
            case 1:
                MyTimelinePostFragment.deliverUploadResult((MyTimelinePostFragment) this.f$0, this.f$1, this.f$2);
                return;
            case 2:
                SavedFeedActivity.deliverUploadResult((SavedFeedActivity) this.f$0, this.f$1, this.f$2);
                return;
            case 3:
                SingleFeedActivity.deliverUploadResult((SingleFeedActivity) this.f$0, this.f$1, this.f$2);
                return;
            case 4:
                TimelineServiceFragment.deliverUploadResult((TimelineServiceFragment) this.f$0, this.f$1, this.f$2);
                return;
            default:
                TimelineUserFragment.deliverUploadResult((TimelineUserFragment) this.f$0, this.f$1, this.f$2);
                return;
        }
    }
}
