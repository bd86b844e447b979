/*
 * Lists the user's booked event passes in a RecyclerView, one item_my_event_view per event.
 * onCreateViewHolder inflates the row, and the holder binds its fields. onBindViewHolder first
 * fills the fixed labels from localized strings in PreferenceManager. It then writes that event's
 * title, date, time, amount and pass counts, and shows or hides the amount row and buttons by free
 * or paid type, expiry and per-category counts. View Pass starts MyEventPassActivity, Download
 * Receipt shows an InvoiceFragment dialog, and Cancel defers to the Click callback set through
 * SetUpInterface.
 */
package com.daldalix.adapter;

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
import com.daldalix.events.MyEventPassActivity;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.networkResponce.MyEventResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

public class MyEventAdapter extends RecyclerView.Adapter<MyEventAdapter.MyEventViewHolder> {
    Context context;
    List<MyEventResponse.MyEvent> myEvents;
    /**
     * Set only by SetUpInterface; it must be set before a cancel button is tapped, since the
     * cancel listener calls it without a null check.
     */
    Click click;
    /**
     * Source of the currency value and of every localized label string shown in the row.
     */
    PreferenceManager preferenceManager;

    public MyEventAdapter(Context context, List<MyEventResponse.MyEvent> myEvents) {
        this.context = context;
        this.preferenceManager = new PreferenceManager(context);
        this.myEvents = myEvents;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_event_view, parent, false);
        return new MyEventViewHolder(view);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyEventViewHolder holder, int position) {
        // Labels are refilled on every bind rather than once per holder, so each recycled holder
        // picks up the current localized strings.
        setData(holder);
        final MyEventResponse.MyEvent myEventdata = myEvents.get(position);
        holder.txt_eventDayName.setText(myEventdata.getEventTitle() + " - " + myEventdata.getEventDayName());
        Tools.displayImage(context, holder.eventImage, myEventdata.getEventImage());
        holder.tvEventDate.setText(myEventdata.getEventDayOnly() + "");
        holder.tvEventMonthYear.setText(myEventdata.getEventMonthYearOnly() + "");
        holder.tvEventTime.setText(myEventdata.getEventTime() + "");
        // Builds, for example, " USD 250" from a stored currency value USD and a received amount
        // of 250, leading space included.
        holder.TvTotalAmount.setText(" " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + myEventdata.getRecivedAmount());
        // Both branches set every view they touch, because a recycled holder may still carry the
        // visibility chosen for a previous event.
        if (myEventdata.getEventType().equalsIgnoreCase(VariableBag.EVENT_FREE)) {
            holder.tv_event_type.setText(preferenceManager.getJSONKeyStringObject("free"));
            holder.lytEventAmount.setVisibility(View.GONE);
            holder.BtnDownloadReceipt.setVisibility(View.GONE);
            // Overwritten just below by the expiry check, so an expired free event shows no cancel
            // option.
            holder.BtnCancelPasses.setVisibility(View.VISIBLE);

            if (myEventdata.isEvevtExpire()) {
                holder.BtnCancelPasses.setVisibility(View.GONE);
            } else {
                holder.BtnCancelPasses.setVisibility(View.VISIBLE);
            }

        } else {
            holder.tv_event_type.setText(preferenceManager.getJSONKeyStringObject("paid"));
            // Paid passes can't be cancelled from this list; they show the amount and a receipt
            // button instead.
            holder.BtnCancelPasses.setVisibility(View.GONE);
            holder.lytEventAmount.setVisibility(View.VISIBLE);
            holder.BtnDownloadReceipt.setVisibility(View.VISIBLE);
        }

        // A count of exactly "0" hides that category's row; any other value leaves the row visible
        // with that text as its count.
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

        holder.tvAdultPassCount.setText(myEventdata.getAdultBooked());
        holder.tvChildPassCount.setText(myEventdata.getChildBooked());
        holder.tvGuestPassCount.setText(myEventdata.getGuestBooked());

        // The pass screen receives the event id, attendance id and location as extras keyed
        // EventId, EventAttendID and EventLocation.
        holder.BtnViewPass.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyEventPassActivity.class);
            intent.putExtra("EventId", myEventdata.getEventId());
            intent.putExtra("EventAttendID", myEventdata.getEvent_attend_id());
            intent.putExtra("EventLocation", myEventdata.getEvent_location());
            context.startActivity(intent);
        });

        holder.BtnCancelPasses.setOnClickListener(view -> click.CancelPasses(myEventdata));

        holder.BtnDownloadReceipt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The cast requires the adapter's context to be an AppCompatActivity, whose
                // fragment manager hosts the invoice dialog under the tag invoiceDialog.
                InvoiceFragment fragment = new InvoiceFragment(myEventdata.getInvoiceUrl());
                fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "invoiceDialog");
            }
        });

    }

    /**
     * Fills the static captions and button texts from localized strings keyed total_amount, adult,
     * child, guest, view_pass, cancel, view_receipt and address.
     */
    private void setData(MyEventViewHolder holder) {
        holder.my_tv_total_event.setText(preferenceManager.getJSONKeyStringObject("total_amount") + " : ");
        holder.tvAdultChargeTitle.setText(preferenceManager.getJSONKeyStringObject("adult"));
        holder.tvChildChargesTitle.setText(preferenceManager.getJSONKeyStringObject("child"));
        holder.my_tvGuestChargesTitle.setText(preferenceManager.getJSONKeyStringObject("guest"));
        holder.BtnViewPass.setText(preferenceManager.getJSONKeyStringObject("view_pass"));
        holder.BtnCancelPasses.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        holder.BtnDownloadReceipt.setText(preferenceManager.getJSONKeyStringObject("view_receipt"));
        holder.my_tvEventAddress.setText(preferenceManager.getJSONKeyStringObject("address"));
    }

    /**
     * Implemented by the host screen to carry out cancellation for the given event; the adapter
     * itself only forwards the tap.
     */
    public interface Click {
        void CancelPasses(MyEventResponse.MyEvent myEvent);
    }


    public class MyEventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_eventImage)
        ImageView eventImage;
        @BindView(R.id.my_txt_eventDayName)
        TextView txt_eventDayName;
        @BindView(R.id.my_tvEventMonthYear)
        TextView tvEventMonthYear;
        @BindView(R.id.my_tvEventDate)
        TextView tvEventDate;
        @BindView(R.id.my_tvEventTime)
        TextView tvEventTime;
        @BindView(R.id.my_tvEventAddress)
        TextView my_tvEventAddress;
        @BindView(R.id.my_tv_total_event)
        TextView my_tv_total_event;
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

        @BindView(R.id.my_tv_event_type)
        TextView tv_event_type;

        @BindView(R.id.tvAdultChargeTitle)
        TextView tvAdultChargeTitle;

        @BindView(R.id.my_tvChildChargesTitle)
        TextView tvChildChargesTitle;

        @BindView(R.id.my_tvGuestChargesTitle)
        TextView my_tvGuestChargesTitle;

        public MyEventViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
