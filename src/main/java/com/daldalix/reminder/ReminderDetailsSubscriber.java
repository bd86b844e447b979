package com.daldalix.reminder;

import rx.Subscriber;

/** Hands the reminder reply (or its error) to ReminderSubscriberTask on the UI thread. */
class ReminderDetailsSubscriber extends Subscriber<String> {
    final ReminderNotificationClick outer;

    ReminderDetailsSubscriber(ReminderNotificationClick outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.runOnUiThread(new ReminderSubscriberTask(this, e, 8));
    }

    @Override
    public void onNext(String response) {
        outer.runOnUiThread(new ReminderSubscriberTask(this, response, 7));
    }
}
