/*
 * Lists events as rows with a title, day, month-year, end date, number of days and a banner image,
 * and opens GuestEventDetailsActivity with the event's id when a row is tapped. onCreateViewHolder
 * inflates and binds each row. onBindViewHolder then fills it for one position from the list
 * passed to the constructor, adding two label texts read from stored preferences.
 */
package com.daldalix.guestEventBooking;

import android.annotation.SuppressLint;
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

public class GuestEventAdapter extends RecyclerView.Adapter<GuestEventAdapter.EventViewHolder> {
    private final List<EventResponse.Event> eventList;
    private final Context context;
    boolean isMyEvent;
    /**
     * This is made once in the constructor from the given context and used on every bind to fetch
     * the "day" and "end_date" label texts.
     */
    PreferenceManager preferenceManager;

    public GuestEventAdapter(Context c, List<EventResponse.Event> eventList, boolean isMyEvent) {
        context = c;
        this.eventList = eventList;
        this.isMyEvent = isMyEvent;
        preferenceManager=new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_raw, parent, false);
        EventViewHolder viewHolder = new EventViewHolder(itemView);
        // Binding fills the holder's view fields before onBindViewHolder reads them.
        ButterKnife.bind(viewHolder, itemView);
        return viewHolder;
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Label texts are looked up by key on every bind rather than cached, so each row shows
        // whatever the preferences hold at that moment.
        holder.EventAdapter_Day.setText(" " + preferenceManager.getJSONKeyStringObject("day"));
        holder.EventAdapter_EndDate.setText(" " + preferenceManager.getJSONKeyStringObject("end_date"));
        // Prefixing "" makes a null title show as the text "null".
        holder.TvEventName.setText("" + eventList.get(position).getEventTitle());
        holder.tvEventDate.setText(eventList.get(position).getEventDayOnly());
        holder.tvEventMonthYear.setText(eventList.get(position).getEventMonthYearOnly());
        holder.tvEventEndDate.setText(eventList.get(position).getEventEndViewOnly());
        holder.tvNoOfDays.setText(eventList.get(position).getNoOfDays());

        Tools.displayImageBanner(context, holder.eventImage, eventList.get(position).getEventImage());
        // A tap anywhere in the row opens the details for this position, and each bind replaces
        // the listener.
        holder.itemView.setOnClickListener(view -> openEventDetails(position, view));
        // The paid-status label is hidden on every row, whatever the event holds.
        holder.tvPaidStatus.setVisibility(View.GONE);
    }

    /**
     * Only the "eventId" extra carries data, because the empty Bundle adds nothing when passed to
     * putExtras.
     */
    private void openEventDetails(int pos, View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, GuestEventDetailsActivity.class);
        intent.putExtra("eventId", eventList.get(pos).getEventId());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A static holder for the nine row views. The constructor leaves them null until
     * ButterKnife.bind fills them.
     */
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

        public EventViewHolder(View itemView) {
            super(itemView);

        }
    }
}
