package com.daldalix.guestEventBooking;

import rx.Subscriber;

/** Subscriber whose reply and error go to GuestEventDetailsCallbackRunnable on the UI thread. */
class GuestCompletedEventsFragment$1 extends Subscriber<String> {
    final GuestCompletedEventsFragment outer;

    GuestCompletedEventsFragment$1(GuestCompletedEventsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(1, this, e));
    }

    @Override
    public void onNext(String response) {
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(2, this, response));
    }
}
