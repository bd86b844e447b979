package com.daldalix.payment.phonePe;

import rx.Subscriber;

/**
 * Subscriber for the PhonePe payment update: the reply goes to PayWithPhonePeResponseTask with the
 * gateway transaction id, the error to PayWithPhonePeTaskRunnable (id 1).
 */
class PayWithPhonePeActivity$1 extends Subscriber<String> {
    final PayWithPhonePeActivity activity;
    final String transactionId;

    PayWithPhonePeActivity$1(PayWithPhonePeActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new PayWithPhonePeTaskRunnable(1, this, e));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new PayWithPhonePeResponseTask(this, response, transactionId));
    }
}
