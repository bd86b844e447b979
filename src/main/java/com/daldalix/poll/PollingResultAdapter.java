/*
 * Shows election results as RecyclerView rows, reading each row from the result list of an
 * ElectionResultResponse. Each row shows the option name, the percentage text and a progress bar
 * filled to the integer part of that percentage. The first row gets a green bar when its
 * percentage is not "0" and differs from the second row's. Every other row gets back the bar
 * drawable it had when inflated, which onCreateViewHolder saves on the holder.
 */
package com.daldalix.poll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.daldalix.networkResponce.ElectionResultResponse;

public class PollingResultAdapter extends RecyclerView.Adapter<PollingResultAdapter.ResultViewHolder> {

    private final Context context;
    private final ElectionResultResponse electionResultResponse;

    public PollingResultAdapter(Context context,ElectionResultResponse electionResultResponse){
        this.context = context;
        this.electionResultResponse = electionResultResponse;
    }

    @Override
    public int getItemCount() {
        // The count is read from the response on each call, so getResult() must return a non-null
        // list here.
        return electionResultResponse.getResult().size();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_resultdata,parent,false);
        ResultViewHolder viewHolder = new ResultViewHolder(itemView);
        ButterKnife.bind(viewHolder,itemView);
        // Saves the layout's own progress drawable before any bind so later binds can restore it;
        // a recycled holder that once showed the green drawable would otherwise keep it.
        viewHolder.defaultProgressDrawable = viewHolder.progressBar.getProgressDrawable();
        return viewHolder;
    }

    @SuppressLint({"ResourceType","UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {

        if (electionResultResponse.getResult().get(position).getOptionName()!=null && electionResultResponse.getResult().get(position).getOptionName().length()>0)
            holder.tv_opt.setText(electionResultResponse.getResult().get(position).getOptionName());
        else
            holder.tv_opt.setText("");

        holder.tv_per.setText(electionResultResponse.getResult().get(position).getVotingPer()+" %");

        holder.progressBar.setMax(100);
        // The bar shows the truncated value: "67.9" parses to 67.9f and is set as 67. A null or
        // empty value sets 0, and a non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        if (electionResultResponse.getResult().get(position).getVotingPer()!=null && electionResultResponse.getResult().get(position).getVotingPer().length()>0){
            float getPer = Float.parseFloat(electionResultResponse.getResult().get(position).getVotingPer());
            holder.progressBar.setProgress((int)getPer);
        } else {
            holder.progressBar.setProgress(0);
        }

       // highlight the leading option when it has votes and is not tied with the next one
       if (position == 0 && electionResultResponse.getResult().get(position).getVotingPer() != null && !electionResultResponse.getResult().get(position).getVotingPer().equalsIgnoreCase("0") && !electionResultResponse.getResult().get(position).getVotingPer().equalsIgnoreCase(electionResultResponse.getResult().get(position < electionResultResponse.getResult().size() - 1 ? position + 1 : position).getVotingPer())){
            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_progressbar_green));
        } else {
            // Restoring the saved drawable removes a green bar left on this holder by an earlier
            // bind.
            holder.progressBar.setProgressDrawable(holder.defaultProgressDrawable);
        }
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.animate_progress_bar) ProgressBar progressBar;
        @BindView(R.id.tv_opt) TextView tv_opt;
        @BindView(R.id.tv_per) TextView tv_per;
        /**
         * Progress drawable captured from the inflated layout in onCreateViewHolder and reapplied
         * to each row that is not highlighted.
         */
        Drawable defaultProgressDrawable;
        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
