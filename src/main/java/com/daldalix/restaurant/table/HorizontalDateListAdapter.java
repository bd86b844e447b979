/*
 * Shows booking dates in a row of tiles, each with a day number, a day name and a month, with one
 * tile outlined as selected. A tap stores the tapped index, redraws every row and then hands the
 * tapped date to the listener given through setUpInterFace. That listener must be set before the
 * first tap. Otherwise onItemClicked throws a NullPointerException after the highlight has already
 * moved.
 */
package com.daldalix.restaurant.table;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.TableBookingDateListResponse;
import com.daldalix.utils.FincasysTextView;

import java.util.List;

public class HorizontalDateListAdapter extends RecyclerView.Adapter<HorizontalDateListAdapter.MyViewHolder> {


    private OnAdapterItemClick onAdapterItemClick;
    private final Context context;
    private final List<TableBookingDateListResponse.BookingDate> bookingDates;
    /**
     * Starts at 0, so the first date is outlined before any tap. With an empty list, no row
     * matches and nothing is outlined.
     */
    int selectedPos = 0;

    public HorizontalDateListAdapter(Context context, List<TableBookingDateListResponse.BookingDate> bookingDates) {
        this.context = context;
        this.bookingDates = bookingDates;
    }

    /**
     * Rebinding the whole list is needed so the old selected row loses its outline and the new one
     * gains it. The listener is told only after the index has changed.
     */
    private void onItemClicked(int position, View view) {
        selectedPos = position;
        notifyDataSetChanged();
        onAdapterItemClick.click(bookingDates.get(position));
    }

    @Override
    public int getItemCount() {
        return bookingDates.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @SuppressLint("InflateParams")
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custome_select_date, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        // Fills the holder's @BindView fields from the inflated row. Without this step,
        // onBindViewHolder would hit null views.
        ButterKnife.bind(myViewHolder, itemView);
        return myViewHolder;
    }


    public interface OnAdapterItemClick {
        void click(TableBookingDateListResponse.BookingDate bookingHistory);
    }

    public void setUpInterFace(OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }


    @Override
    @SuppressLint("")
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("") int position) {
        // The empty-string prefix turns any value into text, so a null date shows as "null" rather
        // than throwing.
        holder.tvDay.setTextWithMarquee("" + bookingDates.get(position).getDateView());
        holder.tvDayName.setTextWithMarquee("" + bookingDates.get(position).getDayView());
        holder.tvMonthName.setText("" + bookingDates.get(position).getMonthView());
        // The else branch matters because holders are recycled. A row reused from the selected
        // position would otherwise keep the red outline.
        if (position == selectedPos) {
            holder.linSelect.setBackground(ContextCompat.getDrawable(context, R.drawable.square_coner_red));
        } else {
            holder.linSelect.setBackground(null);
        }
        // The lambda captures the position from bind time. This stays correct because every
        // selection change rebinds all rows.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @SuppressLint("")
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvDayName)
        FincasysTextView tvDayName;

        @BindView(R.id.tvDay)
        FincasysTextView tvDay;
        @BindView(R.id.tvMonthName)
        FincasysTextView tvMonthName;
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
