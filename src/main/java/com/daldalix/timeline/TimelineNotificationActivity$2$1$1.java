package com.daldalix.timeline;

import rx.Subscriber;

/**
 * The single-notification delete subscriber: an error goes to TimelineResponseRunnable
 * (id 11); a reply stops the loader and reloads the list. Both run on the UI thread.
 */
class TimelineNotificationActivity$2$1$1 extends Subscriber<String> {
    final TimelineNotificationActivity$2$1 listener;
    final int position;

    TimelineNotificationActivity$2$1$1(TimelineNotificationActivity$2$1 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        listener.subscriber.activity.runOnUiThread(new TimelineResponseRunnable(11, this, e));
    }

    @Override
    public void onNext(String response) {
        TimelineNotificationActivity activity = listener.subscriber.activity;
        activity.runOnUiThread(() -> {
            activity.tools.stopLoading();
            activity.initCode();
        });
    }
}
