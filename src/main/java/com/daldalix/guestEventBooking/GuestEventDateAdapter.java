/*
 * Reuses the member event-day rows from EventDateAdapter and, for days that are paid or free,
 * replaces the book button's action so that it opens GuestEventPaymentActivity with that day.
 */
package com.daldalix.guestEventBooking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.daldalix.R;
import com.daldalix.events.EventDateAdapter;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.VariableBag;

import java.util.List;

/**
 * The days of an event on the guest's event screen: the same rows as the member's event screen; a day
 * that can be booked opens the guest's booking screen.
 */
public class GuestEventDateAdapter extends EventDateAdapter {
    /**
     * Kept here so the override can read each day and start the booking screen.
     */
    private final Context context;
    private final List<EventDetailsDataResponse.EventDay> eventDays;

    public GuestEventDateAdapter(Context context, List<EventDetailsDataResponse.EventDay> eventDays) {
        super(context, eventDays);
        this.context = context;
        this.eventDays = eventDays;
    }

    @Override
    public void onBindViewHolder(@NonNull EventDateAdapter.EventViewHolder holder, final int position) {
        // The base binding runs first, so the listener set below replaces whatever it put on the
        // book button; days matching neither condition keep the base class's behaviour.
        super.onBindViewHolder(holder, position);
        EventDetailsDataResponse.EventDay day = eventDays.get(position);
        if (day.isPay() || day.getEventType().equalsIgnoreCase(VariableBag.EVENT_FREE)) {
            holder.itemView.findViewById(R.id.EventDateAdapter_BtnBookEvent).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Bundle bundle = new Bundle();
                    // The day object itself goes as a Serializable under "eventData", with
                    // EVENT_I_AM_INTERESTED as the flg extra.
                    bundle.putSerializable("eventData", day);
                    Intent in = new Intent(context, GuestEventPaymentActivity.class);
                    in.putExtras(bundle);
                    in.putExtra("flg", VariableBag.EVENT_I_AM_INTERESTED);
                    context.startActivity(in);
                }
            });
        }
    }
}
