/*
 * Shows one row for each entry in the response's result list, each with an option name, a
 * percentage text and a progress bar filled to the whole-number part of that percentage.
 * onCreateViewHolder binds the row views and saves the bar's original drawable. onBindViewHolder
 * puts that drawable back on every bind before it may swap in a green one, so a recycled row does
 * not keep the highlight. Only the row at position 0 can turn green, and only when the election is
 * not a tie and its percentage text is not "0".
 */
package com.daldalix.election;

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

public class ElectionResultAdapter extends RecyclerView.Adapter<ElectionResultAdapter.ResultViewHolder> {

    private final Context context;
    private final ElectionResultResponse electionResultResponse;


    public ElectionResultAdapter(Context vContext, ElectionResultResponse vElectionResultResponse) {

        this.context = vContext;
        this.electionResultResponse = vElectionResultResponse;
    }

    @Override
    public int getItemCount() {
        return electionResultResponse.getResult().size();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_resultdata, parent, false);
        ResultViewHolder vResultViewHolder = new ResultViewHolder(view);
        ButterKnife.bind(vResultViewHolder, view);
        // Captured once per holder so that onBindViewHolder can undo the green drawable when the
        // holder is reused for another position.
        vResultViewHolder.defaultProgressDrawable = vResultViewHolder.progressBar.getProgressDrawable();
        return vResultViewHolder;
    }

    @Override
    @SuppressLint("all")
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {

        if (electionResultResponse.getResult().get(position).getOptionName() != null && electionResultResponse.getResult().get(position).getOptionName().length() > 0) {
            holder.tv_opt.setText(electionResultResponse.getResult().get(position).getOptionName());
        } else {
            holder.tv_opt.setText("");
        }

        // The raw string gets a percent sign added, so "42.7" shows as "42.7 %".
        holder.tv_per.setText((electionResultResponse.getResult().get(position).getVotingPer()) + " %");

        holder.progressBar.setMax(100);
        // Reset before the highlight check, because a recycled holder may still carry the green
        // drawable from position 0.
        holder.progressBar.setProgressDrawable(holder.defaultProgressDrawable);

        if ((electionResultResponse.getResult().get(position).getVotingPer() != null) && electionResultResponse.getResult().get(position).getVotingPer().length() > 0) {

            // Parsing and then casting truncates, so "42.7" becomes progress 42 out of the max of
            // 100. Text that is not a number throws NumberFormatException.
            float votingPer = Float.parseFloat(electionResultResponse.getResult().get(position).getVotingPer());

            holder.progressBar.setProgress((int) votingPer);

        } else {
            holder.progressBar.setProgress(0);
        }
        // The first (leading) option is highlighted unless the election is tied or it has no votes
        if (!electionResultResponse.isElection_tie()) {

            // The test against "0" compares text only, so a value such as "0.0" still counts as
            // non-zero here.
            if (electionResultResponse.getResult().get(position).getVotingPer() != null
                    && !electionResultResponse.getResult().get(position).getVotingPer().equalsIgnoreCase("0")) {
                // The leader is taken to be whichever entry comes first in the response's list,
                // and the adapter does no sorting of its own.
                if (position == 0) {
                    holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_progressbar_green));
                }
            }
        }


    }

    /**
     * Fields have package access so the binding class can assign them. defaultProgressDrawable is
     * filled in by onCreateViewHolder, not by the binding.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_opt)
        TextView tv_opt;
        @BindView(R.id.tv_per)
        TextView tv_per;
        @BindView(R.id.animate_progress_bar)
        ProgressBar progressBar;
        Drawable defaultProgressDrawable;

        public ResultViewHolder(View view) {
            super(view);
        }
    }
}
