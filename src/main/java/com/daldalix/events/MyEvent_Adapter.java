package com.daldalix.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.MyEventResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

/**
 * The user's booked events, in the rows of item_my_event_view. A tap on a row, on its pass button,
 * on cancel or, when isRefund, on the refund-status button is reported to the listener.
 */
public class MyEvent_Adapter extends RecyclerView.Adapter<MyEvent_Adapter.MyEventViewHolder> {
    private final Context context;
    private final ArrayList<MyEventResponse.MyEvent> myEvents;
    private final PreferenceManager preferenceManager;
    private final boolean isRefund;
    private final OnItemClickListener listener;

    public MyEvent_Adapter(Context context, ArrayList<MyEventResponse.MyEvent> myEvents, PreferenceManager preferenceManager,
                           boolean isRefund, OnItemClickListener listener) {
        this.context = context;
        this.myEvents = myEvents;
        this.preferenceManager = preferenceManager;
        this.isRefund = isRefund;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return myEvents.size();
    }

    @NonNull
    @Override
    public MyEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_event_view, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyEventViewHolder holder, int position) {
        MyEventResponse.MyEvent item = myEvents.get(position);
        holder.my_tv_total_event.setText(preferenceManager.getJSONKeyStringObject("total_amount") + " : ");
        holder.BtnViewPass.setText(preferenceManager.getJSONKeyStringObject("view_pass"));
        holder.BtnCancelPasses.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        holder.BtnDownloadReceipt.setText(preferenceManager.getJSONKeyStringObject("refund_status"));
        holder.my_tvEventAddress.setText(preferenceManager.getJSONKeyStringObject("address"));

        holder.txt_eventDayName.setText(item.getEventTitle() + " - " + item.getEventDayName());
        Tools.displayImage(context, holder.eventImage, item.getEventImage());
        holder.tvEventDate.setText(item.getEventDayOnly() + "");
        holder.tvEventMonthYear.setText(item.getEventMonthYearOnly() + "");
        holder.tvEventTime.setText(item.getEventTime() + "");
        holder.TvTotalAmount.setText(" " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + item.getRecivedAmount());
        // As in MyEventAdapter: a free event has no amount and can be cancelled until it expires; a
        // paid one shows the amount, and its refund status when isRefund.
        boolean free = VariableBag.EVENT_FREE.equalsIgnoreCase(item.getEventType());
        holder.tv_event_type.setText(preferenceManager.getJSONKeyStringObject(free ? "free" : "paid"));
        holder.lytEventAmount.setVisibility(free ? View.GONE : View.VISIBLE);
        holder.BtnDownloadReceipt.setVisibility(!free && isRefund ? View.VISIBLE : View.GONE);
        holder.BtnCancelPasses.setVisibility(free && !item.isEvevtExpire() ? View.VISIBLE : View.GONE);
        holder.tvAdultPassCount.setText(item.getAdultBooked());
        holder.tvChildPassCount.setText(item.getChildBooked());
        holder.tvGuestPassCount.setText(item.getGuestBooked());

        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        holder.BtnViewPass.setOnClickListener(v -> listener.onItemClickCallforpass(item));
        holder.BtnCancelPasses.setOnClickListener(v -> listener.onItemClickCancelPasses(item));
        holder.BtnDownloadReceipt.setOnClickListener(v -> listener.onItemClickRefundStatus(item));
    }

    public interface OnItemClickListener {
        void onItemClick(MyEventResponse.MyEvent item);

        void onItemClickCallforpass(MyEventResponse.MyEvent item);

        void onItemClickCallforpass(MyEventResponse.MyEvent item, LinearLayout lin_submit);

        void onItemClickCancelPasses(MyEventResponse.MyEvent item);

        void onItemClickRefundStatus(MyEventResponse.MyEvent item);
    }

    public static class MyEventViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.my_lytEventAmount)
        LinearLayout lytEventAmount;
        @BindView(R.id.my_tv_event_type)
        TextView tv_event_type;

        public MyEventViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
