package com.daldalix.payment.ccAvenue;

import rx.Subscriber;

/**
 * Subscriber for the package payment update: the reply goes to CCAvenueWebViewActivityPaymentRunnable
 * with the gateway transaction id, the error to CCAvenueWebViewActivityResponseRunnable (id 0).
 */
class CCAvenueWebViewActivity$10 extends Subscriber<String> {
    final CCAvenueWebViewActivity activity;
    final String transactionId;

    CCAvenueWebViewActivity$10(CCAvenueWebViewActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new CCAvenueWebViewActivityResponseRunnable(this, e, 0));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new CCAvenueWebViewActivityPaymentRunnable(this, response, transactionId));
    }
}
