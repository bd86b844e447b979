/*
 * Shows survey answer options as tappable capsules, and keeps at most one selected once a listener
 * is set. Each QuestionOption carries its own clicked flag. onBindViewHolder paints a row green
 * with white text when that flag is set, and white with grey text otherwise. A tap flips the
 * tapped option's flag. Only when setUpInterface has supplied a listener does the tap also clear
 * the other options through updateData, report the choice and redraw every row.
 */
package com.daldalix.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.SurveyQuestionResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class TextViewSurveyAdapter extends RecyclerView.Adapter<TextViewSurveyAdapter.MyHolder> {

    private final Context ctx;

    public interface surveyInterface {
        void click(List<SurveyQuestionResponse.Survey.QuestionOption> list,
                   SurveyQuestionResponse.Survey.QuestionOption surveyQuestionResponse, int position, boolean b);
    }

    /**
     * The caller's list is held directly, so selection flags written here are visible to whoever
     * passed it in.
     */
    private final ArrayList<SurveyQuestionResponse.Survey.QuestionOption> list;
    private surveyInterface surveyInterface;

    public TextViewSurveyAdapter(Context ctx, ArrayList<SurveyQuestionResponse.Survey.QuestionOption> list) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder created for one
     * position is never reused at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NotNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_view_survey, parent, false);

        MyHolder myHolder = new MyHolder(v);
        myHolder.tvName = v.findViewById(R.id.tvName);
        myHolder.lin_view = v.findViewById(R.id.lin_view);

        return myHolder;
    }

    public void setUpInterface(surveyInterface surveyInterface) {
        this.surveyInterface = surveyInterface;
    }


    /**
     * Clears the flag on every option except index pos. With four options and pos 2, options 0, 1
     * and 3 are cleared. Passing -1 matches no index and clears all of them.
     */
    public void updateData(int pos) {
        for (int j = 0; j < list.size(); j++) {
            if (pos != j) {
                list.get(j).setCLicked(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        TextView tvName = holder.tvName;
        View lin_view = holder.lin_view;

        tvName.setText(list.get(position).getSurveyOptionName());

        if (list.get(position).isCLicked()) {
            lin_view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.capsule_shape_green));
            tvName.setTextColor(ContextCompat.getColor(ctx, R.color.white));

        } else {
            lin_view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.capsule_shape_white_survey));
            tvName.setTextColor(ContextCompat.getColor(ctx, R.color.blue_grey_800));
        }

        // Dropping the previous listener keeps a single handler on the view when a holder is bound
        // again.
        lin_view.setOnClickListener(null);
        lin_view.setOnClickListener(view -> {

            if (list.get(position).isCLicked()) {
                holder.lin_view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.capsule_shape_white_survey));
                holder.tvName.setTextColor(ContextCompat.getColor(ctx, R.color.blue_grey_800));

                list.get(position).setCLicked(false);

                if (surveyInterface != null) {
                    // Clears every option, including the one just unselected, so nothing stays
                    // chosen.
                    updateData(-1);
                    surveyInterface.click(list, list.get(position), position, false);
                    // Redraws all rows so options cleared by updateData lose their green look.
                    // Without a listener, both the clearing and this redraw are skipped, so other
                    // rows keep their flags.
                    notifyDataSetChanged();
                }
            } else {
                holder.lin_view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.capsule_shape_green));
                holder.tvName.setTextColor(ContextCompat.getColor(ctx, R.color.white));

                list.get(position).setCLicked(true);

                if (surveyInterface != null) {
                    // Leaves only the tapped option selected before the listener receives the
                    // list.
                    updateData(position);
                    surveyInterface.click(list, list.get(position), position, true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public LinearLayout lin_view;

        public MyHolder(View view) {
            super(view);
        }
    }
}
