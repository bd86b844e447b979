/*
 * Posts each reply (id 9) and error (id 10) of a TimelineNotificationActivity request to
 * TimelineResponseRunnable, passing itself so the runnable can reach the activity.
 */
package com.daldalix.timeline;

import rx.Subscriber;

/** Subscriber whose reply and error go to TimelineResponseRunnable on the UI thread. */
class TimelineNotificationActivity$2 extends Subscriber<String> {
    final TimelineNotificationActivity activity;

    TimelineNotificationActivity$2(TimelineNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new TimelineResponseRunnable(10, this, e));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new TimelineResponseRunnable(9, this, response));
    }
}
