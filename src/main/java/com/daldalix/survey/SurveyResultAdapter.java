/*
 * Shows survey results as one row per question, each holding a nested list of options drawn by
 * SurveyResultOptionPerAdapter. Rows are not reused: each position has its own view type and each
 * holder is marked not recyclable, so every question gets its own view and its own inner adapter.
 */
package com.daldalix.survey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.SurveyResultResponse;

import java.util.List;

class SurveyResultAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held as given; getItemCount reads its size, so it must be non-null.
     */
    public final List<SurveyResultResponse.Survey> surveyResultList;

    public static class SurveyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvquestionname)
        TextView  tvquestionname;
        @BindView(R.id.recy_options)
        RecyclerView recy_options;

        public SurveyHolder(View view) {
            super(view);
        }
    }

    public SurveyResultAdapter(Context context, List<SurveyResultResponse.Survey> list) {
        this.context = context;
        this.surveyResultList = list;
    }


    @Override
    public final int getItemCount() {
        return this.surveyResultList.size();
    }


    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they stay stable only while the list is not reordered.
        return (long) position;
    }


    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView does not hand
        // one row's view to another position.
        return position;
    }

    @SuppressLint({})
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SurveyHolder rvHolder = (SurveyHolder) viewHolder;
        Context context2 = this.context;
        // Together with the per-position view type, this keeps each holder tied to one question.
        rvHolder.setIsRecyclable(false);
        // A question "Best day?" shows as "Q : Best day?".
        rvHolder.tvquestionname.setText("Q : " + surveyResultList.get(position).getSurveyQuestion());
        // An exception while building the options list is printed, and the row keeps only its
        // question text.
        try {
            rvHolder.recy_options.setLayoutManager(new LinearLayoutManager(context2));
            SurveyResultOptionPerAdapter resultOptionPerAdapter = new SurveyResultOptionPerAdapter(context2,surveyResultList.get(position).getQuestionOption());
            rvHolder.recy_options.setAdapter(resultOptionPerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the row gets the parent's layout params without being attached
        // twice.
        SurveyHolder rvHolder = new SurveyHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_survey_result, viewGroup, false));
        ButterKnife.bind(rvHolder, rvHolder.itemView);
        return rvHolder;
    }
}
