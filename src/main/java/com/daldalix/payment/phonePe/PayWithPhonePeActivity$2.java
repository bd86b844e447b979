package com.daldalix.payment.phonePe;

import rx.Subscriber;

/** Subscriber for the registration payment: reply and error go to PayWithPhonePeTaskRunnable (ids 3 and 2). */
class PayWithPhonePeActivity$2 extends Subscriber<String> {
    final PayWithPhonePeActivity activity;

    PayWithPhonePeActivity$2(PayWithPhonePeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new PayWithPhonePeTaskRunnable(2, this, e));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new PayWithPhonePeTaskRunnable(3, this, response));
    }
}
