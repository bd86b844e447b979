package com.daldalix.events;

import com.daldalix.adapter.MyEventAdapter;
import com.daldalix.networkResponce.MyEventResponse;

/** Cancel-pass taps of the booked event list: they ask MyBookedEventFragment to cancel the booking. */
public final class CancelPassListener implements MyEventAdapter.Click {
    public final int kind;
    public final MyBookedEventFragment.BookingsSubscriber subscriber;

    public CancelPassListener(MyBookedEventFragment.BookingsSubscriber subscriber, int i) {
        this.kind = i;
        this.subscriber = subscriber;
    }

    @Override
    public final void CancelPasses(MyEventResponse.MyEvent myEvent) {
        this.subscriber.owner.CancelPassesCall(myEvent);
    }
}
