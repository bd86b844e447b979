/*
 * Shows a guest's booked events in a RecyclerView, one inflated item per entry of the list passed
 * to the constructor. Each bind first writes fixed labels looked up from PreferenceManager. It
 * then fills in the event's own data, and decides which rows and buttons are visible from the
 * event type, the expiry flag and the booked counts. View pass opens GuestMyEventPassActivity and
 * view receipt shows an InvoiceFragment dialog. Cancel hands the event to the Click callback,
 * which must be set through SetUpInterface before any cancel button is tapped.
 */
package com.daldalix.guestEventBooking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.networkResponce.MyEventResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

public class GuestMyEventAdapter extends RecyclerView.Adapter<GuestMyEventAdapter.MyEventViewHolder> {
    Context context;
    PreferenceManager preferenceManager;
    /**
     * The caller's list is kept by reference. Later changes to it are what getItemCount and
     * onBindViewHolder read, and the list must not be null.
     */
    List<MyEventResponse.MyEvent> myEvents;
    /**
     * Null until SetUpInterface is called. The cancel listener uses it without checking.
     */
    Click click;
    public GuestMyEventAdapter(Context context, List<MyEventResponse.MyEvent> bookHistoryArrayList) {
        this.context = context;
        this.preferenceManager = new PreferenceManager(context);
        this.myEvents = bookHistoryArrayList;
    }
    /**
     * Writes the label texts, which are the same for every item, by looking up keys in
     * PreferenceManager's stored JSON. The address view receives the label for "address", not the
     * event's own location.
     */
    private void setData(MyEventViewHolder holder){
            // The string concatenation turns the lookup into text. For example, a value of "Total"
            // gives "Total : ".
            holder.my_tv_total_event.setText(""+preferenceManager.getJSONKeyStringObject("total_amount")+" : ");
            holder.tvAdultChargeTitle.setText(preferenceManager.getJSONKeyStringObject("adult"));
            holder.tvChildChargesTitle.setText(preferenceManager.getJSONKeyStringObject("child"));
            holder.my_tvGuestChargesTitle.setText(preferenceManager.getJSONKeyStringObject("guest"));
            holder.BtnViewPass.setText(preferenceManager.getJSONKeyStringObject("view_pass"));
            holder.BtnCancelPasses.setText(preferenceManager.getJSONKeyStringObject("cancel"));
            holder.BtnDownloadReceipt.setText(preferenceManager.getJSONKeyStringObject("view_receipt"));
            holder.my_tvEventAddress.setText(preferenceManager.getJSONKeyStringObject("address"));
    }
    public void SetUpInterface(Click click) {
        this.click = click;
    }
    @Override
    public int getItemCount() {
        return myEvents.size();
    }

    @NonNull
    @Override
    public MyEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_event_view, parent, false);

        return new MyEventViewHolder(view);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyEventViewHolder holder, int position) {
        // Labels are written here rather than in onCreateViewHolder, so they are rewritten each
        // time a holder is bound.
        setData(holder);
        MyEventResponse.MyEvent myEventdata = myEvents.get(position);
        holder.txt_eventDayName.setText(myEventdata.getEventTitle() + " - " + myEventdata.getEventDayName());
        Tools.displayImage(context, holder.eventImage,myEventdata.getEventImage());

        holder.tvEventDate.setText(""+myEventdata.getEventDayOnly());
        holder.tvEventMonthYear.setText(""+myEventdata.getEventMonthYearOnly());
        holder.tvEventTime.setText(""+myEventdata.getEventTime());
        // The currency comes first, then the received amount. For example, currency "USD" and
        // amount 50 give " USD 50".
        holder.TvTotalAmount.setText(" "+preferenceManager.getKeyValueString(VariableBag.CURRENCY)+" "+myEventdata.getRecivedAmount());

        // getEventType must not be null. Free events hide the amount row and the receipt button.
        // Any other type counts as paid: it shows the amount and receipt, and never shows the
        // cancel button.
        if(myEventdata.getEventType().equalsIgnoreCase(VariableBag.EVENT_FREE)) {
            holder.tv_event_type.setText(preferenceManager.getJSONKeyStringObject("free"));
            holder.lytEventAmount.setVisibility(View.GONE);
            holder.BtnDownloadReceipt.setVisibility(View.GONE);
            holder.BtnCancelPasses.setVisibility(View.VISIBLE);
            // This replaces the VISIBLE set just above, so a free booking that has expired ends up
            // with no cancel button.
            if(myEventdata.isEvevtExpire()){
                holder.BtnCancelPasses.setVisibility(View.GONE);
            }else {
                holder.BtnCancelPasses.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_event_type.setText(preferenceManager.getJSONKeyStringObject("paid"));
            holder.BtnCancelPasses.setVisibility(View.GONE);
            holder.lytEventAmount.setVisibility(View.VISIBLE);
            holder.BtnDownloadReceipt.setVisibility(View.VISIBLE);
        }

        // Counts arrive as strings, and only the exact text "0" hides a row. "00" or an empty
        // string would leave the row visible.
        if (myEventdata.getAdultBooked().equalsIgnoreCase("0")) {
            holder.relLayAdult.setVisibility(View.GONE);
        } else {
            holder.relLayAdult.setVisibility(View.VISIBLE);
        }

        if (myEventdata.getGuestBooked().equalsIgnoreCase("0")) {
            holder.relGuest.setVisibility(View.GONE);
        } else {
            holder.relGuest.setVisibility(View.VISIBLE);
        }

        if (myEventdata.getChildBooked().equalsIgnoreCase("0")) {
            holder.relLayChild.setVisibility(View.GONE);
        } else {
            holder.relLayChild.setVisibility(View.VISIBLE);
        }
        // Counts are written even when their rows are hidden.
        holder.tvAdultPassCount.setText(myEventdata.getAdultBooked());
        holder.tvChildPassCount.setText(myEventdata.getChildBooked());
        holder.tvGuestPassCount.setText(myEventdata.getGuestBooked());

        // Every bind installs new listeners, replacing the ones from the holder's previous
        // position. Each listener captures this position's myEventdata, so a reused holder acts on
        // its current event.
        holder.BtnViewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pass screen receives the event id, the attend id and the location as extras
                // under these keys.
                Intent intent = new Intent(context, GuestMyEventPassActivity.class);
                intent.putExtra("EventId", myEventdata.getEventId());
                intent.putExtra("EventAttendID", myEventdata.getEvent_attend_id());
                intent.putExtra("EventLocation", myEventdata.getEvent_location());
                context.startActivity(intent);
            }
        });

        holder.BtnCancelPasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a Click set through SetUpInterface. Otherwise this call fails when the
                // button is tapped.
                click.CancelPasses(myEventdata);
            }
        });


        holder.BtnDownloadReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the adapter to have been built with an AppCompatActivity context.
                // Any other context throws here when the receipt button is tapped.
                InvoiceFragment invoiceFragment = new InvoiceFragment(myEventdata.getInvoiceUrl());
                invoiceFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "invoiceDialog");

            }
        });

    }

   /**
    * Callback the host supplies to carry out a cancel request for the tapped event.
    */
   public  interface Click {
        void CancelPasses(MyEventResponse.MyEvent myEvent);
    }
    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife.bind fills the
     * annotated fields through the generated binding, and every id must exist in
     * item_my_event_view.
     */
    public class MyEventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_txt_eventDayName)
        TextView txt_eventDayName;
        @BindView(R.id.my_tvEventAddress)
        TextView my_tvEventAddress;
        @BindView(R.id.my_tv_total_event)
        TextView my_tv_total_event;
        @BindView(R.id.tvAdultChargeTitle)
        TextView tvAdultChargeTitle;
        @BindView(R.id.my_tvChildChargesTitle)
        TextView tvChildChargesTitle;
        @BindView(R.id.my_tvGuestChargesTitle)
        TextView my_tvGuestChargesTitle;
        @BindView(R.id.my_tv_event_type)
        TextView tv_event_type;
        @BindView(R.id.my_eventImage)
        ImageView eventImage;
        @BindView(R.id.my_tvEventDate)
        TextView tvEventDate;
        @BindView(R.id.my_tvEventMonthYear)
        TextView tvEventMonthYear;
        @BindView(R.id.my_tvEventTime)
        TextView tvEventTime;
        @BindView(R.id.my_TvTotalAmount)
        TextView TvTotalAmount;
        @BindView(R.id.my_tvAdultPassCount)
        TextView tvAdultPassCount;
        @BindView(R.id.my_tvGuestPassCount)
        TextView tvGuestPassCount;
        @BindView(R.id.my_tvChildPassCount)
        TextView tvChildPassCount;
        @BindView(R.id.my_BtnViewPass)
        Button BtnViewPass;
        @BindView(R.id.my_BtnDownloadReceipt)
        Button BtnDownloadReceipt;
        @BindView(R.id.my_BtnCancelPasses)
        Button BtnCancelPasses;
        @BindView(R.id.my_relGuest)
        LinearLayout relGuest;
        @BindView(R.id.my_relLayChild)
        LinearLayout relLayChild;
        @BindView(R.id.my_relLayAdult)
        LinearLayout relLayAdult;
        @BindView(R.id.my_lytEventAmount)
        LinearLayout lytEventAmount;
        public MyEventViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
