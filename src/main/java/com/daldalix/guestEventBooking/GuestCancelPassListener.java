package com.daldalix.guestEventBooking;

import com.daldalix.networkResponce.MyEventResponse;

/** Cancel-pass taps of the guest's booked event list: they ask GuestMyBookedEventFragment to cancel the booking. */
public final class GuestMyEventPassActivity$$ExternalSyntheticLambda1 implements GuestMyEventAdapter.Click {
    public final int classId;
    public final GuestMyBookedEventFragment$1 listener;

    public GuestMyEventPassActivity$$ExternalSyntheticLambda1(GuestMyBookedEventFragment$1 listener, int i) {
        this.classId = i;
        this.listener = listener;
    }

    @Override
    public final void CancelPasses(MyEventResponse.MyEvent myEvent) {
        this.listener.outer.CancelPassesCall(myEvent);
    }
}
