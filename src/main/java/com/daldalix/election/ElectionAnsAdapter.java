/*
 * Lists the options of a vote as tappable rows and tracks one chosen option by its index. Tapping
 * a row stores its index and redraws all rows, so the chosen row gets the filled style with white
 * text and the others get the light style. Callers read the choice through
 * getSelectedItemPosition.
 */
package com.daldalix.election;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.daldalix.networkResponce.VotingOptionResponse;
import com.daldalix.utils.OnSingleClickListener;

import java.util.List;

public class ElectionAnsAdapter extends RecyclerView.Adapter<ElectionAnsAdapter.ViewHolder> {

    /**
     * -1 means no option has been chosen yet, and getSelectedItemPosition returns it until the
     * first tap.
     */
    int selectedPosition = -1;
    Context context;
    List<VotingOptionResponse.Option> options;


    public ElectionAnsAdapter(Context context, List<VotingOptionResponse.Option> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_election_ans, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tvAns.setText(options.get(position).getOptionName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // selected look of the option it showed before.
        if (selectedPosition == position) {
            holder.tvAns.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_primary_corner_20dp));
            holder.tvAns.setTextColor(Color.WHITE);
        } else {
            holder.tvAns.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_primary_alpha_25));
            holder.tvAns.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Uses the position from this bind; notifyDataSetChanged rebinds every row, which
                // repaints both the old and the new choice and refreshes the position each
                // listener holds.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAns)
        TextView tvAns;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
