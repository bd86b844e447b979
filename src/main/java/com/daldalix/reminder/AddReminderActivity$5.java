package com.daldalix.reminder;

import java.util.Calendar;

import rx.Subscriber;

/**
 * The add-reminder subscriber: the error goes to ReminderSubscriberTask, the reply (with the alarm
 * time) to ReminderActivity$3$$ExternalSyntheticLambda0, both on the UI thread.
 */
class AddReminderActivity$5 extends Subscriber<String> {
    final AddReminderActivity outer;
    final Calendar calendar;

    AddReminderActivity$5(AddReminderActivity outer, Calendar calendar) {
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
        outer.runOnUiThread(new ReminderActivity$3$$ExternalSyntheticLambda0(this, response, calendar, 1));
    }
}
