package com.daldalix.reminder;

import rx.Subscriber;

/**
 * The reminder list subscriber: hands the reply (or its error) to ReminderSubscriberTask on the UI
 * thread. ReminderSubscriberTask reads the activity as outer, ReminderActivity$2$1 as this$0.
 */
class ReminderActivity$2 extends Subscriber<String> {
    final ReminderActivity outer;
    final ReminderActivity this$0;

    ReminderActivity$2(ReminderActivity outer) {
        this.outer = outer;
        this.this$0 = outer;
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
