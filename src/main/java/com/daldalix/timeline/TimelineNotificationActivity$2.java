package com.daldalix.timeline;

import rx.Subscriber;

/** Subscriber whose reply and error go to NewsFeedActivity$$ExternalSyntheticLambda1 on the UI thread. */
class TimelineNotificationActivity$2 extends Subscriber<String> {
    final TimelineNotificationActivity this$0;

    TimelineNotificationActivity$2(TimelineNotificationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.runOnUiThread(new NewsFeedActivity$$ExternalSyntheticLambda1(10, this, e));
    }

    @Override
    public void onNext(String response) {
        this$0.runOnUiThread(new NewsFeedActivity$$ExternalSyntheticLambda1(9, this, response));
    }
}
