package com.daldalix.guestEventBooking;

import android.content.Context;

import com.daldalix.events.EventDateAdapter;
import com.daldalix.networkResponce.EventDetailsDataResponse;

import java.util.List;

/** The days of an event on the guest's event screen: the same rows as the member's event screen. */
public class GuestEventDateAdapter extends EventDateAdapter {

    public GuestEventDateAdapter(Context context, List<EventDetailsDataResponse.EventDay> eventDays) {
        super(context, eventDays);
    }
}
