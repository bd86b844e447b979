/*
 * Shows a history of activity log entries, each with a time, a name and an image, alternating
 * between a right-aligned and a left-aligned row layout. getItemViewType picks the layout from the
 * row's parity, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder
 * fills either holder with the same three values, telling them apart by class. updateData swaps in
 * a new list and redraws all rows.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.MyActivityResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class MyActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type code for the right-aligned layout; every other position gets type 0.
     */
    private final int VIEW_ITEM = 1;
    Context context;
    /**
     * Public and replaced by updateData; getItemCount and every bind read it directly.
     */
    public List<MyActivityResponse.LogName> histories;

    public MyActivityAdapter(Context context, List<MyActivityResponse.LogName> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even rows use the right-aligned layout, odd rows the left-aligned one
        if ((position % 2) == 0) {
            return VIEW_ITEM;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the cast, so binding always matches the holder
        // onCreateViewHolder returned for that type.
        if (holder instanceof RightViewHolder) {
            RightViewHolder holder1 = (RightViewHolder) holder;
            holder1.tvDate.setText(histories.get(position).getLogTime());
            holder1.tvTitle.setText(histories.get(position).getLogName());
            // Both branches set the same three values, so the two layouts differ only in
            // arrangement.
            Tools.displayImage(context, holder1.ivActivity, histories.get(position).getLogImage());
        } else {
            LeftViewHolder holder1 = (LeftViewHolder) holder;
            holder1.tvDate.setText(histories.get(position).getLogTime());
            holder1.tvTitle.setText(histories.get(position).getLogName());
            Tools.displayImage(context, holder1.ivActivity, histories.get(position).getLogImage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: position 4 gives 4 % 2 == 0, so VIEW_ITEM and item_view_history_right; position
        // 5 gives type 0, so item_view_history_left.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_history_right, parent, false);
            return new RightViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_history_left, parent, false);
            return new LeftViewHolder(view);
        }
    }

    public void updateData(List<MyActivityResponse.LogName> list) {
        // Replaces the reference rather than its contents and redraws every row, since no finer
        // change notification is sent.
        this.histories = list;
        notifyDataSetChanged();
    }

    public static class LeftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivActivity)
        ImageView ivActivity;

        public LeftViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder binds its own annotated fields in its constructor, so they are ready as
            // soon as onCreateViewHolder returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class RightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivActivity)
        ImageView ivActivity;

        public RightViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here lets onCreateViewHolder return the holder without a separate bind step.
            ButterKnife.bind(this, itemView);
        }
    }

}
