package com.daldalix.timeline;

import rx.Subscriber;

/**
 * The single-notification delete subscriber: an error goes to NewsFeedActivity$$ExternalSyntheticLambda1
 * (id 11); a reply stops the loader and reloads the list. Both run on the UI thread.
 */
class TimelineNotificationActivity$2$1$1 extends Subscriber<String> {
    final TimelineNotificationActivity$2$1 this$2;
    final int position;

    TimelineNotificationActivity$2$1$1(TimelineNotificationActivity$2$1 this$2, int position) {
        this.this$2 = this$2;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$2.this$1.this$0.runOnUiThread(new NewsFeedActivity$$ExternalSyntheticLambda1(11, this, e));
    }

    @Override
    public void onNext(String response) {
        TimelineNotificationActivity activity = this$2.this$1.this$0;
        activity.runOnUiThread(() -> {
            activity.tools.stopLoading();
            activity.initCode();
        });
    }
}
