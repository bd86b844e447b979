/*
 * Shows a list of events as rows in a RecyclerView. onCreateViewHolder inflates the event_raw
 * layout and has ButterKnife fill the holder's annotated view fields. onBindViewHolder then writes
 * the event at that position into those views, loads its image, and sets a tap handler. The list
 * is kept by reference, not copied, so the adapter reflects later changes to it once the owner
 * notifies it. Day and end-date labels are read through PreferenceManager rather than fixed text.
 */
package com.daldalix.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.EventResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    private final Context context;
    private final List<EventResponse.Event> eventList;
    boolean isMyEvent;
    PreferenceManager preferenceManager;
    /**
     * When false, rows still get a click listener, but tapping them does nothing.
     */
    boolean openDetails;

    public EventAdapter(Context context, List<EventResponse.Event> eventList, boolean isMyEvent, boolean openDetails) {
        this.context = context;
        this.eventList = eventList;
        this.isMyEvent = isMyEvent;
        this.openDetails = openDetails;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        // The row count is the shared list's current size, so the list must not be null.
        return eventList.size();
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.EventAdapter_TvEventName)
        TextView TvEventName;
        @BindView(R.id.EventAdapter_Day)
        TextView EventAdapter_Day;
        @BindView(R.id.EventAdapter_EndDate)
        TextView EventAdapter_EndDate;
        @BindView(R.id.EventAdapter_eventImage)
        PorterShapeImageView eventImage;
        @BindView(R.id.EventAdapter_tv_paid_status)
        TextView tvPaidStatus;
        @BindView(R.id.EventAdapter_tvEventDate)
        TextView tvEventDate;
        @BindView(R.id.EventAdapter_tvEventMonthYear)
        TextView tvEventMonthYear;
        @BindView(R.id.EventAdapter_tvNoOfDays)
        TextView tvNoOfDays;
        @BindView(R.id.EventAdapter_tvEventEndDate)
        TextView tvEventEndDate;

        public EventViewHolder(View view) {
            super(view);
        }
    }


    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_raw, parent, false);
        EventViewHolder eventViewHolder = new EventViewHolder(view);
        // Fills the @BindView fields of the holder; onBindViewHolder reads them directly and
        // relies on this having run first.
        ButterKnife.bind(eventViewHolder, view);
        return eventViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {

        // Labels come from the server-provided language strings
        holder.EventAdapter_Day.setText(new StringBuilder(" ").append(preferenceManager.getJSONKeyStringObject("day")).toString());
        holder.EventAdapter_EndDate.setText(new StringBuilder(" ").append(preferenceManager.getJSONKeyStringObject("end_date")).toString());
        // String concatenation turns a null title into the literal text "null" instead of failing.
        holder.TvEventName.setText("" + eventList.get(position).getEventTitle());
        holder.tvEventDate.setText(eventList.get(position).getEventDayOnly());
        holder.tvEventMonthYear.setText(eventList.get(position).getEventMonthYearOnly());
        holder.tvEventEndDate.setText(eventList.get(position).getEventEndViewOnly());
        holder.tvNoOfDays.setText(eventList.get(position).getNoOfDays());
        // Image loading is left to Tools.displayImageBanner, which receives the event's image
        // value as given.
        Tools.displayImageBanner(context, holder.eventImage, (eventList.get(position).getEventImage()));

        // The handler reads the event at the position captured when this row was bound, not at tap
        // time.
        holder.itemView.setOnClickListener(v -> {
            if (openDetails) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, EventDetailsActivity.class);
                // The details screen gets only the event id, under the key "eventId", and must
                // look up everything else itself.
                intent.putExtra("eventId", eventList.get(position).getEventId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        });


        // The paid-status label is hidden on every row, whatever the event data says.
        holder.tvPaidStatus.setVisibility(View.GONE);
    }

}
