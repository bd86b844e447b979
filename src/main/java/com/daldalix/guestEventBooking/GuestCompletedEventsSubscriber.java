/*
 * Subscriber for the guest's completed-events request; each reply and error goes, with this
 * subscriber, to a GuestEventDetailsCallbackRunnable run on the UI thread.
 */
package com.daldalix.guestEventBooking;

import rx.Subscriber;

/** Subscriber whose reply and error go to GuestEventDetailsCallbackRunnable on the UI thread. */
class GuestCompletedEventsSubscriber extends Subscriber<String> {
    final GuestCompletedEventsFragment outer;

    GuestCompletedEventsSubscriber(GuestCompletedEventsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors carry 1 and replies 2; requireActivity needs the fragment still attached when the
        // callback arrives.
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(1, this, e));
    }

    @Override
    public void onNext(String response) {
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(2, this, response));
    }
}
