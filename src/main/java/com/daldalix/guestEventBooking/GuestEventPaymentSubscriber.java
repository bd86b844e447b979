/*
 * Subscriber for the guest's event payment request; since the owner is an activity, each reply and
 * error runs on its UI thread directly through a GuestEventDetailsCallbackRunnable.
 */
package com.daldalix.guestEventBooking;

import rx.Subscriber;

/** Subscriber whose reply and error go to GuestEventDetailsCallbackRunnable on the UI thread. */
class GuestEventPaymentSubscriber extends Subscriber<String> {
    final GuestEventPaymentActivity outer;

    GuestEventPaymentSubscriber(GuestEventPaymentActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors carry 4 and replies 5, each passed with this subscriber.
        outer.runOnUiThread(new GuestEventDetailsCallbackRunnable(4, this, e));
    }

    @Override
    public void onNext(String response) {
        outer.runOnUiThread(new GuestEventDetailsCallbackRunnable(5, this, response));
    }
}
