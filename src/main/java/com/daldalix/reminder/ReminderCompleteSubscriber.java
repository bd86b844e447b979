package com.daldalix.reminder;

import com.daldalix.networkResponce.ReminderResponse;

import rx.Subscriber;

/**
 * The complete-reminder subscriber: the error goes to ReminderSubscriberTask, the reply (with the
 * completed reminder) to ReminderReplyRunnable, both on the UI thread.
 */
class ReminderCompleteSubscriber extends Subscriber<String> {
    final ReminderActivity outer;
    final ReminderResponse.Reminder reminder;

    ReminderCompleteSubscriber(ReminderActivity outer, ReminderResponse.Reminder reminder) {
        this.outer = outer;
        this.reminder = reminder;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.runOnUiThread(new ReminderSubscriberTask(this, e, 4));
    }

    @Override
    public void onNext(String response) {
        outer.runOnUiThread(new ReminderReplyRunnable(this, response, reminder, 0));
    }
}
