/*
 * Lists the options of one survey question, showing each option's vote share both as text and as a
 * progress bar out of 100. The share arrives as a string from getVotingPer and is parsed on every
 * bind; a null or empty value is shown as 0%.
 */
package com.daldalix.survey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.SurveyResultResponse;

import java.util.List;

class SurveyResultOptionPerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<SurveyResultResponse.QuestionOption> questionOption;

    public static class SurveyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question_name)
        TextView tv_question_name;
        @BindView(R.id.tv_question_per)
        TextView tv_question_per;
        @BindView(R.id.animate_progress_bar)
        ProgressBar animate_progress_bar;

        public SurveyHolder(View view) {
            super(view);
        }
    }

    public SurveyResultOptionPerAdapter(Context context, List<SurveyResultResponse.QuestionOption> list) {
        this.context = context;
        this.questionOption = list;
    }


    @Override
    public final int getItemCount() {
        return this.questionOption.size();
    }


    @Override
    public final long getItemId(int position) {
        return (long) position;
    }


    @Override
    public final int getItemViewType(int position) {
        // As in SurveyResultAdapter, each position is its own view type.
        return position;
    }

    @SuppressLint({})
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SurveyHolder rvHolder = (SurveyHolder) viewHolder;

        rvHolder.tv_question_name.setText(questionOption.get(position).getSurveyOptionName());

        // For a null share this writes "null%", which the else branch below replaces with "0%".
        rvHolder.tv_question_per.setText(questionOption.get(position).getVotingPer() + "%");

        // A max of 100 lets the progress value equal the percentage directly.
        rvHolder.animate_progress_bar.setMax(100);

        if (questionOption.get(position).getVotingPer() != null && questionOption.get(position).getVotingPer().length() > 0) {
            // The int cast truncates the fraction: "66.7" gives progress 66 while the text still
            // reads "66.7%".
            float per = Float.parseFloat(questionOption.get(position).getVotingPer());
            rvHolder.animate_progress_bar.setProgress((int)per);
        } else {
            rvHolder.tv_question_per.setText("0%");
            rvHolder.animate_progress_bar.setProgress(0);
        }
    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false; RecyclerView attaches the row itself.
        SurveyHolder rvHolder = new SurveyHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_survey_result_option_per, viewGroup, false));
        ButterKnife.bind(rvHolder, rvHolder.itemView);
        return rvHolder;
    }
}
