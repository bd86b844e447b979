/*
 * Shows voting options as tappable text chips, with at most one highlighted as selected. pos holds
 * the selected index, or -1 for none. A tap or a call to update sets pos and redraws all rows.
 * onBindViewHolder paints the chip at pos in the filled style and every other chip in the faded
 * style. A tap also reports the option and its index to the PollInterface, but only after
 * setUpInterface has supplied one.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.VotingOptionResponse;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;

public class TextViewAdapter extends RecyclerView.Adapter<TextViewAdapter.MyHolder> {

    private final List<VotingOptionResponse.Option> list;
    private final Context ctx;
    private PollInterface pollInterface;
    /**
     * Positions start at 0, so -1 highlights nothing until a selection is made.
     */
    private int pos = -1;

    public TextViewAdapter(Context context, List<VotingOptionResponse.Option> list) {
        this.list = list;
        this.ctx = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            LinearLayout linLayout = itemView.findViewById(R.id.lin_view);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_view, parent, false);
        return new MyHolder(view);
    }

    public void setUpInterface(PollInterface pollInterface) {
        this.pollInterface = pollInterface;
    }



    /**
     * Selects a row from outside this adapter. The full redraw repaints the previously highlighted
     * chip as unselected.
     */
    public void update(int adapterPosition) {
        pos = adapterPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvName.setText(list.get(position).getOptionName());
        holder.tvName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without an interface the tap does nothing at all, including no highlight.
                if (pollInterface != null) {
                    pos = position;
                    // The full redraw clears the old highlight before the new selection is
                    // reported.
                    notifyDataSetChanged();
                    pollInterface.click(list.get(position), position);
                }
            }
        });
        // Both branches set the background and the text color, because a recycled chip keeps
        // whatever styling it last had.
        if (pos == position) {
            holder.tvName.setBackground(ContextCompat.getDrawable(ctx, R.drawable.corner_primary_corner_20dp));
            holder.tvName.setTextColor(Color.WHITE);
        } else {
            holder.tvName.setBackground(ContextCompat.getDrawable(ctx, R.drawable.corner_primary_alpha_25));
            holder.tvName.setTextColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
        }
    }

    public interface PollInterface {
        void click(VotingOptionResponse.Option option, int position);
    }


}
