/*
 * Subscriber for the guest's upcoming-events request; each reply and error goes, with this
 * subscriber, to a GuestEventDetailsCallbackRunnable run on the UI thread.
 */
package com.daldalix.guestEventBooking;

import rx.Subscriber;

/** Subscriber whose reply and error go to GuestEventDetailsCallbackRunnable on the UI thread. */
class GuestUpcomingEventsSubscriber extends Subscriber<String> {
    final GuestUpcomingEventsFragment outer;

    GuestUpcomingEventsSubscriber(GuestUpcomingEventsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors carry 8 and replies 9; requireActivity needs the fragment still attached when the
        // callback arrives.
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(8, this, e));
    }

    @Override
    public void onNext(String response) {
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(9, this, response));
    }
}
