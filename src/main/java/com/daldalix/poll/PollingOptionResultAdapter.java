/*
 * Shows a list of voting options as RecyclerView rows, each with the option name, its percentage
 * text and a progress bar filled to that percentage. onCreateViewHolder inflates a row and binds
 * its views into a ResultViewHolder through ButterKnife; onBindViewHolder then reads the option at
 * the given position and fills those views. The constructor stores the given list reference, and
 * the row count is read from its size on each call.
 */
package com.daldalix.poll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.VotingOptionResponse;

import java.util.List;

public class PollingOptionResultAdapter extends RecyclerView.Adapter<PollingOptionResultAdapter.ResultViewHolder> {

    private final Context context;
    private final List<VotingOptionResponse.Option> options;

    public PollingOptionResultAdapter(Context context, List<VotingOptionResponse.Option> options){
        this.context = context;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.voting_progress_row,parent,false);
        ResultViewHolder viewHolder = new ResultViewHolder(itemView);
        // Binding must happen here, before the holder is returned, because onBindViewHolder uses
        // tv_opt, tv_per and progressBar without null checks.
        ButterKnife.bind(viewHolder,itemView);
        return viewHolder;
    }

    @SuppressLint({"ResourceType","UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {

        // A non-null, non-empty name is written to tv_opt; otherwise tv_opt is cleared.
        if (options.get(position).getOptionName()!=null && options.get(position).getOptionName().length()>0)
            holder.tv_opt.setText(options.get(position).getOptionName());
        else
            holder.tv_opt.setText("");

        // The percentage string is shown as is with " %" appended, so "42.5" becomes "42.5 %".
        holder.tv_per.setText(options.get(position).getVotingPer()+" %");

        holder.progressBar.setMax(100);
        // The bar shows the integer part of the parsed percentage: "42.7" parses to 42.7f and the
        // cast truncates it to 42. A null or empty value sets the bar to 0, and a non-numeric
        // string makes Float.parseFloat throw NumberFormatException.
        if (options.get(position).getVotingPer()!=null && options.get(position).getVotingPer().length()>0){
            float getPer = Float.parseFloat(options.get(position).getVotingPer());
            holder.progressBar.setProgress((int)getPer);
        } else {
            holder.progressBar.setProgress(0);
        }

        // Every row gets the same drawable and text colour, so no row is singled out.
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context,  R.drawable.rounded_progressbar_color_primery));
        holder.tv_per.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

    }

    /**
     * Holds the three row views; the fields are filled by ButterKnife.bind in onCreateViewHolder,
     * not by this constructor.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.animate_progress_bar) ProgressBar progressBar;
        @BindView(R.id.tv_opt) TextView tv_opt;
        @BindView(R.id.tv_per) TextView tv_per;
        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
