package com.daldalix.payment.phonePe;

import rx.Subscriber;

/**
 * Subscriber for a payment update: the reply goes to PhonePeResponseRunnable (id 2) with the
 * transaction id and status shown on success, the error to PayWithPhonePeTaskRunnable (id 6).
 */
class PayWithPhonePeActivity$5 extends Subscriber<String> {
    final PayWithPhonePeActivity activity;
    final String transactionId;
    final String paymentStatus;

    PayWithPhonePeActivity$5(PayWithPhonePeActivity activity, String transactionId, String paymentStatus) {
        this.activity = activity;
        this.transactionId = transactionId;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new PayWithPhonePeTaskRunnable(6, this, e));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new PhonePeResponseRunnable(this, response, transactionId, paymentStatus, 2));
    }
}
