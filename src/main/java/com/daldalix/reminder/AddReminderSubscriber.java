package com.daldalix.reminder;

import java.util.Calendar;

import rx.Subscriber;

/**
 * The add-reminder subscriber: the error goes to ReminderSubscriberTask, the reply (with the alarm
 * time) to ReminderReplyRunnable, both on the UI thread.
 */
class AddReminderSubscriber extends Subscriber<String> {
    final AddReminderActivity outer;
    final Calendar calendar;

    AddReminderSubscriber(AddReminderActivity outer, Calendar calendar) {
        this.outer = outer;
        this.calendar = calendar;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.runOnUiThread(new ReminderSubscriberTask(this, e, 1));
    }

    @Override
    public void onNext(String response) {
        outer.runOnUiThread(new ReminderReplyRunnable(this, response, calendar, 1));
    }
}
