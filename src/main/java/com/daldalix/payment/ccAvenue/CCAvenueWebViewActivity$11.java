package com.daldalix.payment.ccAvenue;

import rx.Subscriber;

/**
 * Subscriber for the registration payment: reply and error both go to
 * CCAvenueWebViewActivityResponseRunnable (ids 1 and 2).
 */
class CCAvenueWebViewActivity$11 extends Subscriber<String> {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$11(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new CCAvenueWebViewActivityResponseRunnable(this, e, 2));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new CCAvenueWebViewActivityResponseRunnable(this, response, 1));
    }
}
