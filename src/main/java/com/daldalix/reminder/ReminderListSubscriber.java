package com.daldalix.reminder;

import rx.Subscriber;

/**
 * The reminder list subscriber: hands the reply (or its error) to ReminderSubscriberTask on the UI
 * thread. ReminderSubscriberTask and ReminderRowClickHandler read the activity as outer.
 */
class ReminderListSubscriber extends Subscriber<String> {
    final ReminderActivity outer;

    ReminderListSubscriber(ReminderActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.runOnUiThread(new ReminderSubscriberTask(this, e, 2));
    }

    @Override
    public void onNext(String response) {
        outer.runOnUiThread(new ReminderSubscriberTask(this, response, 3));
    }
}
