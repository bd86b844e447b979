/*
 * Shows the days of one event as RecyclerView rows. Each row carries the date and time, attendee
 * count, adult, child and guest prices, an optional location and a booking button.
 * onCreateViewHolder inflates the row and binds its views with ButterKnife, then onBindViewHolder
 * fills them from the EventDay at that position. Label text and the currency symbol come from
 * PreferenceManager by key. Tapping the location opens a maps search, and tapping the booking
 * button either starts EventPaymentActivity with the day attached or shows a dialog.
 */
package com.daldalix.events;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.List;

public class EventDateAdapter extends RecyclerView.Adapter<EventDateAdapter.EventViewHolder> {

    /**
     * Used to start activities and to load drawables for the booking button.
     */
    private final Context context;
    /**
     * Read on every bind, for label text by key and for the currency prefix.
     */
    PreferenceManager preferenceManager;
    /**
     * Kept by reference, not copied, and getItemCount reads its current size.
     */
    private final List<EventDetailsDataResponse.EventDay> eventList;

    public EventDateAdapter(Context context, List<EventDetailsDataResponse.EventDay> eventList) {
        this.context = context;
        this.eventList = eventList;
        preferenceManager = new PreferenceManager(context);
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * attachToRoot is false because RecyclerView attaches rows itself. ButterKnife.bind must run
     * here, before any bind reads the holder fields, or those fields are still null.
     */
    @NonNull
    @Override
    public EventDateAdapter.EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_event_date_view, parent, false);
        EventViewHolder viewHolder = new EventViewHolder(view);
        ButterKnife.bind(viewHolder, view);


        return viewHolder;
    }

    /**
     * Rows are reused, so each branch below sets both states (VISIBLE or GONE, enabled true or
     * false). Setting only one branch would leave the previous day's state on the recycled row.
     */
    @Override
    public void onBindViewHolder(@NonNull EventDateAdapter.EventViewHolder holder, final int position) {

        // Appends " : " to the label, so a label L is shown as "L : ".
        holder.tvEventDateAdapter_TvEventPersonAttendTitle.setText(preferenceManager.getJSONKeyStringObject("total_attendee")+" : ");

        holder.tvAdultChargeTitle.setText(preferenceManager.getJSONKeyStringObject("adult"));
        holder.tvChildChargesTitle.setText(preferenceManager.getJSONKeyStringObject("child"));
        holder.tvGuestChargesTitle.setText(preferenceManager.getJSONKeyStringObject("guest"));

        // The address card appears only when the location is non-null and not empty.
        // equalsIgnoreCase("") matches only the empty string.
        if(eventList.get(position).getEvent_location() != null && !eventList.get(position).getEvent_location().equalsIgnoreCase("")){
            holder.rlt_event_location.setVisibility(View.VISIBLE);
            holder.EventDetailsActivity_TvEventAddress.setText(eventList.get(position).getEvent_location());
        }else{
            holder.rlt_event_location.setVisibility(View.GONE);
        }
        // The listener uses the position from this bind. The address goes through Uri.encode
        // before it is placed in the query, so spaces and commas survive in the URL. Any exception
        // from startActivity, such as no app handling the intent, is caught and printed.
        holder.rlt_event_location.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(eventList.get(position).getEvent_location() != null && eventList.get(position).getEvent_location() != "") {
                    try {
                        String uri = "http://maps.google.co.in/maps?q=" + Uri.encode(eventList.get(position).getEvent_location());
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        context.startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The sold-out flag is text. Only "true" in any letter case greys out and disables the
        // button, and any other value leaves booking enabled.
        if (eventList.get(position).getSold_out().equalsIgnoreCase("true")){
            holder.BtnBookEvent.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_grey));
            holder.BtnBookEvent.setText(preferenceManager.getJSONKeyStringObject("sold_out"));
            holder.BtnBookEvent.setEnabled(false);
        }else{
            holder.BtnBookEvent.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_primary));
            holder.BtnBookEvent.setText(preferenceManager.getJSONKeyStringObject("book_event"));
            holder.BtnBookEvent.setEnabled(true);
        }

        holder.TvEventPersonAttend.setText(eventList.get(position).getTotalBooked());
        // The day name is trimmed so surrounding whitespace from the data does not show.
        holder.txt_eventDayName.setText(eventList.get(position).getEventDayName().trim());

        // A free event shows the "free" label in all three price fields. Otherwise each price is
        // the currency prefix joined to the view value, so "$" and an adult value of "10" give
        // "$10".
        if (eventList.get(position).getEventType().equalsIgnoreCase(VariableBag.EVENT_FREE)) {
            holder.tvAdultCharge.setText(preferenceManager.getJSONKeyStringObject("free"));
            holder.tvChildCharges.setText(preferenceManager.getJSONKeyStringObject("free"));
            holder.tvGuestCharge.setText(preferenceManager.getJSONKeyStringObject("free"));
        } else {
            holder.tvAdultCharge.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY)+eventList.get(position).getAdultChargeView() + "");
            holder.tvChildCharges.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY)+eventList.get(position).getChildChargeView() + "");
            holder.tvGuestCharge.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY)+eventList.get(position).getGuestChargeView() + "");
        }

        // Shown as "date - time", for example "12-05 - 10:00".
        holder.tvEventTime.setText(eventList.get(position).getEventDate() + " - " + eventList.get(position).getEvent_time());
        // Visibility follows only the day's booking-open flag, independent of sold-out. A sold-out
        // day with booking open therefore shows the disabled grey button.
        if (eventList.get(position).getDay_booking_open().equalsIgnoreCase("true")){
            holder.BtnBookEvent.setVisibility(View.VISIBLE);
        }else{
            holder.BtnBookEvent.setVisibility(View.GONE);
        }
        // Booking goes ahead when isPay is true or the event type is free. In that case the
        // EventDay is cast to Serializable, put under "eventData" and sent with flg to
        // EventPaymentActivity. Otherwise a dialog titled with the "online_payment_off" label is
        // shown.
        holder.BtnBookEvent.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {


                if (eventList.get(position).isPay() || eventList.get(position).getEventType().equalsIgnoreCase(VariableBag.EVENT_FREE)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("eventData", (Serializable) eventList.get(position));
                    Intent in = new Intent(context, EventPaymentActivity.class);
                    in.putExtras(bundle);
                    in.putExtra("flg",VariableBag.EVENT_I_AM_INTERESTED);
                    context.startActivity(in);
                } else {
                    FincasysDialog fincasysDialog = new FincasysDialog(context, 3);
                    fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("online_payment_off"));
                    fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {

                    });
                    fincasysDialog.show();
                }

            }
        });

        // Each price row appears only when its maximum pass count parses above zero, so "0" hides
        // the row and "2" shows it. A value that is not a number throws NumberFormatException and
        // stops the bind.
        if (Float.parseFloat(eventList.get(position).getMaximumPassGuests())>0){
            holder.relGuest.setVisibility(View.VISIBLE);
        }else{
            holder.relGuest.setVisibility(View.GONE);
        }

        if (Float.parseFloat(eventList.get(position).getMaximumPassAdult())>0){
            holder.relLayAdult.setVisibility(View.VISIBLE);
        }else{
            holder.relLayAdult.setVisibility(View.GONE);
        }

        if (Float.parseFloat(eventList.get(position).getMaximumPassChildren())>0){
            holder.relLayChild.setVisibility(View.VISIBLE);
        }else{
            holder.relLayChild.setVisibility(View.GONE);
        }
    }

    /**
     * One row per EventDay in the list.
     */
    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * Holds the row views. The fields are package-private because ButterKnife assigns them
     * directly from its binding class, which cannot reach private fields.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.EventDateAdapter_llEntreeFee)
        LinearLayout llEntreeFee;

        @BindView(R.id.EventDateAdapter_relLayAdult)
        LinearLayout relLayAdult;

        @BindView(R.id.EventDateAdapter_tvAdultCharge)
        TextView tvAdultCharge;

        @BindView(R.id.EventDateAdapter_tvAdultChargeTitle)
        TextView tvAdultChargeTitle;

        @BindView(R.id.EventDateAdapter_relLayChild)
        LinearLayout relLayChild;

        @BindView(R.id.EventDateAdapter_tvChildCharges)
        TextView tvChildCharges;

        @BindView(R.id.EventDateAdapter_tvChildChargesTitle)
        TextView tvChildChargesTitle;


        @BindView(R.id.EventDateAdapter_relGuest)
        LinearLayout relGuest;

        @BindView(R.id.EventDateAdapter_tvGuestCharge)
        TextView tvGuestCharge;

        @BindView(R.id.EventDateAdapter_tvGuestChargesTitle)
        TextView tvGuestChargesTitle;


        @BindView(R.id.EventDateAdapter_TvEventPersonAttend)
        TextView TvEventPersonAttend;

        @BindView(R.id.EventDateAdapter_txt_eventDayName)
        TextView txt_eventDayName;

        @BindView(R.id.EventDateAdapter_BtnBookEvent)
        Button BtnBookEvent;

        @BindView(R.id.EventDateAdapter_tvEventTime)
        TextView tvEventTime;

        @BindView(R.id.EventDateAdapter_TvEventPersonAttendTitle)
        TextView tvEventDateAdapter_TvEventPersonAttendTitle;

        @BindView(R.id.rlt_event_location)
        RelativeLayout rlt_event_location;

        @BindView(R.id.EventDetailsActivity_TvEventAddress)
        FincasysTextView EventDetailsActivity_TvEventAddress;

        /**
         * Does no lookups itself. The fields stay null until ButterKnife.bind runs in
         * onCreateViewHolder.
         */
        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
