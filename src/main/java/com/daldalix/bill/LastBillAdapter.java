/*
 * Shows past bills in a RecyclerView, one row per entry of the list given to the constructor, and
 * reports taps on a row's status label to an optional listener. onCreateViewHolder inflates a row
 * and binds its views through ButterKnife. onBindViewHolder then fills them from the entry at that
 * position, and onItemClicked forwards taps to the listener that setUp registered. The list is
 * held by reference, not copied.
 */
package com.daldalix.bill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.BillResponse;

import java.util.List;

public class LastBillAdapter  extends RecyclerView.Adapter<LastBillAdapter.MyBillHolder> {

    ClickListBill clickListBill;
    List<BillResponse.LastBill> lastBill;
    Context context;


    public LastBillAdapter(Context context, List<BillResponse.LastBill> lastBill) {
        this.context = context;

        this.lastBill = lastBill;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so the list given to the constructor must not be
        // null.
        return lastBill.size();
    }


    @NonNull
    @Override
    public LastBillAdapter.MyBillHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_last_bills, viewGroup, false);
        MyBillHolder holder = new MyBillHolder(view);
        // Without this bind the holder's TextViews stay null, and the first setText in
        // onBindViewHolder would throw.
        ButterKnife.bind(holder, view);
        return holder;
    }

    public void setUp(ClickListBill clickListBill) {
        this.clickListBill = clickListBill;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyBillHolder holder, int position) {
        // Appending an empty string turns each value into text, so a null value shows as the word
        // null instead of failing.
        holder.tv_month.setText(lastBill.get(position).getAutoCreatedDate() + "");
        holder.tv_unit.setText(lastBill.get(position).getNoOfUnit() + "");
        holder.tv_amount.setText(lastBill.get(position).getBillAmount() + "");
        holder.status.setText(lastBill.get(position).getPayStatus() + "");

        // Only a status equal to paid, ignoring case, gets the green style; any other value, null
        // included, gets the red style.
        if ("paid".equalsIgnoreCase(lastBill.get(position).getPayStatus())) {
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.bill_paid_text));
            holder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green_light));
        } else {
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.bill_unpaid_text));
            holder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red_light));
        }
        // Only the status label reacts to taps; the rest of the row has no listener here.
        holder.status.setOnClickListener(v -> onItemClicked(position,v));
    }

    @SuppressLint("NonConstantResourceId")
    public static class MyBillHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView tv_month;

        @BindView(R.id.tv_unit)
        TextView tv_unit;


        @BindView(R.id.tv_amount)
        TextView tv_amount;


        @BindView(R.id.status)
        TextView status;

         public MyBillHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ClickListBill {
        void clicklList(BillResponse.LastBill lastBill);
    }

    private void onItemClicked(int position,View view) {
        if (clickListBill != null) {
            clickListBill.clicklList(lastBill.get(position));
        }
    }
}
