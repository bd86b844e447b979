package com.daldalix.payment.ccAvenue;

import rx.Subscriber;

/**
 * Subscriber for a payment update: the reply goes to CCAvenueWebViewActivity$12$$ExternalSyntheticLambda1
 * (id 3) with the order id and status shown on success, the error to
 * CCAvenueWebViewActivityResponseRunnable (id 6). The lambdas read the activity as this$0.
 */
class CCAvenueWebViewActivity$15 extends Subscriber<String> {
    final CCAvenueWebViewActivity activity;
    final CCAvenueWebViewActivity this$0;
    final String orderId;
    final String paymentStatus;

    CCAvenueWebViewActivity$15(CCAvenueWebViewActivity activity, String orderId, String paymentStatus) {
        this.activity = activity;
        this.this$0 = activity;
        this.orderId = orderId;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new CCAvenueWebViewActivityResponseRunnable(this, e, 6));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new CCAvenueWebViewActivity$12$$ExternalSyntheticLambda1(this, response, orderId, paymentStatus, 3));
    }
}
