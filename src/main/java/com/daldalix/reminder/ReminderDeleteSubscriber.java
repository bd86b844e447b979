package com.daldalix.reminder;

import com.daldalix.networkResponce.ReminderResponse;

import rx.Subscriber;

/**
 * The delete-reminder subscriber: the error goes to ReminderSubscriberTask, the reply (with the
 * deleted reminder) to ReminderReplyRunnable, both on the UI thread.
 */
class ReminderDeleteSubscriber extends Subscriber<String> {
    final ReminderActivity outer;
    final ReminderResponse.Reminder reminder;

    ReminderDeleteSubscriber(ReminderActivity outer, ReminderResponse.Reminder reminder) {
        this.outer = outer;
        this.reminder = reminder;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.runOnUiThread(new ReminderSubscriberTask(this, e, 5));
    }

    @Override
    public void onNext(String response) {
        outer.runOnUiThread(new ReminderReplyRunnable(this, response, reminder, 2));
    }
}
