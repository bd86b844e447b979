package com.daldalix.payment.phonePe;

import rx.Subscriber;

/**
 * Subscriber for a payment update: the reply goes to PhonePeResponseRunnable (id 1) with the
 * transaction id and status shown on success, the error to PayWithPhonePeTaskRunnable (id 5).
 */
class PayWithPhonePeActivity$4 extends Subscriber<String> {
    final PayWithPhonePeActivity activity;
    final String transactionId;
    final String paymentStatus;

    PayWithPhonePeActivity$4(PayWithPhonePeActivity activity, String transactionId, String paymentStatus) {
        this.activity = activity;
        this.transactionId = transactionId;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new PayWithPhonePeTaskRunnable(5, this, e));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new PhonePeResponseRunnable(this, response, transactionId, paymentStatus, 1));
    }
}
