/*
 * Subscriber for the guest's booked-events request; it hands each reply and error, together with
 * itself, to a GuestEventDetailsCallbackRunnable run on the UI thread.
 */
package com.daldalix.guestEventBooking;

import rx.Subscriber;

/** Subscriber whose reply and error go to GuestEventDetailsCallbackRunnable on the UI thread. */
class GuestBookedEventsSubscriber extends Subscriber<String> {
    /**
     * Also read by GuestCancelPassListener to reach CancelPassesCall.
     */
    final GuestMyBookedEventFragment outer;

    GuestBookedEventsSubscriber(GuestMyBookedEventFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Errors carry 7 and replies 6; requireActivity needs the fragment still attached.
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(7, this, e));
    }

    @Override
    public void onNext(String response) {
        outer.requireActivity().runOnUiThread(new GuestEventDetailsCallbackRunnable(6, this, response));
    }
}
