package com.daldalix.guestEventBooking;

import com.daldalix.networkResponce.MyEventResponse;

/** Cancel-pass taps of the guest's booked event list: they ask GuestMyBookedEventFragment to cancel the booking. */
public final class GuestCancelPassListener implements GuestMyEventAdapter.Click {
    public final int kind;
    public final GuestBookedEventsSubscriber listener;

    public GuestCancelPassListener(GuestBookedEventsSubscriber listener, int i) {
        this.kind = i;
        this.listener = listener;
    }

    @Override
    public final void CancelPasses(MyEventResponse.MyEvent myEvent) {
        this.listener.outer.CancelPassesCall(myEvent);
    }
}
