/*
 * Lists table-booking time slots by start time. Each row is outlined according to its state:
 * selected, full, pending or plain. Taps are handled according to the slot's state. A full slot
 * only shows a message, a pending slot shows a message and still reaches the listener, and any
 * other slot becomes the selection. Message texts come from PreferenceManager key lookups.
 * setUpInterFace must be called before a tap that reaches the listener.
 */
package com.daldalix.restaurant.table;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.TableBookingTimeSlotListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;

import java.util.List;

public class TimeSlotListAdapter extends RecyclerView.Adapter<TimeSlotListAdapter.MyViewHolder> {


    private OnAdapterItemClick onAdapterItemClick;
    private final Context context;
    private final List<TableBookingTimeSlotListResponse.TimeSlot> timeSlots;
    /**
     * -1 means nothing is selected, so no row gets the red outline until an open slot is tapped.
     */
    int selectedPos = -1;
    PreferenceManager preferenceManager;

    public TimeSlotListAdapter(Context context, List<TableBookingTimeSlotListResponse.TimeSlot> timeSlots) {
        this.context = context;
        this.timeSlots = timeSlots;
        preferenceManager = new PreferenceManager(context);
    }

    // Full slots can't be picked; pending slots clear the selection but are still reported.
    private void onItemClicked(int position, View view) {

        // The remaining count is compared as text, so only the exact value "0" counts as full. For
        // example, "00" or "0.0" would fall through to the pending or open branches. Full is
        // tested first, so a slot that is both full and pending gets the full message and no
        // callback. The selection is left as it was.
        if (timeSlots.get(position).getRemainingBooking().equalsIgnoreCase("0")) {
            Toast.makeText(context, timeSlots.get(position).getSlotStartTime() + " " +
                    preferenceManager.getJSONKeyStringObject("table_booking_full"), Toast.LENGTH_SHORT).show();

        } else if (timeSlots.get(position).isPending()) {
            selectedPos = -1;
            notifyDataSetChanged();
            Toast.makeText(context,
                    timeSlots.get(position).getSlotStartTime() + " " +
                            preferenceManager.getJSONKeyStringObject("booking_pending"), Toast.LENGTH_SHORT).show();
            onAdapterItemClick.click(timeSlots.get(position));

        } else {
            // An open slot becomes the selection. All rows are redrawn before the listener hears
            // of it, so the outline matches what the caller receives.
            selectedPos = position;
            notifyDataSetChanged();
            onAdapterItemClick.click(timeSlots.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return timeSlots.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @SuppressLint("InflateParams")
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custome_select_time, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        ButterKnife.bind(myViewHolder, itemView);
        return myViewHolder;
    }

    public interface OnAdapterItemClick {
        void click(TableBookingTimeSlotListResponse.TimeSlot bookingHistory);
    }

    public void setUpInterFace(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @Override
    @SuppressLint("")
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("") int position) {
        holder.tvTimeSlot.setText("" + timeSlots.get(position).getSlotStartTime());
        // Selection is tested first, so its red outline hides any full or pending colour. Full is
        // tested before pending, matching the order used on click.
        if (position == selectedPos) {
            holder.linSelect.setBackground(ContextCompat.getDrawable(context, R.drawable.square_coner_red));
        } else if (timeSlots.get(position).getRemainingBooking().equalsIgnoreCase("0")) {
            holder.linSelect.setBackground(ContextCompat.getDrawable(context, R.drawable.square_coner_full));
        } else if (timeSlots.get(position).isPending()) {
            holder.linSelect.setBackground(ContextCompat.getDrawable(context, R.drawable.square_coner_pending));
        } else {
            // Clearing the background stops a recycled holder from keeping another row's outline.
            holder.linSelect.setBackground(null);
        }
        // The captured position is kept current because each selection change redraws every row.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @SuppressLint("")
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvTimeSlot)
        FincasysTextView tvTimeSlot;
        @BindView(R.id.linSelect)
        LinearLayout linSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface BlockInterface {
        void blockClick(String title, String failed, String exit, int postion);
    }
}
