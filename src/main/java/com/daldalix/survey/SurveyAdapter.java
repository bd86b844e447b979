/*
 * Shows a survey's questions in a RecyclerView, one row per question with its number, text,
 * optional image and, while the survey is open, a two-column grid of options. Option taps flow
 * from the inner TextViewSurveyAdapter to this adapter's CLickListener, with the question's row
 * position added. The second constructor wires that listener to three caller-owned lists kept
 * parallel by question index, so the caller reads the answers from those lists after the user
 * taps. A status other than "0" hides the options and shows the closed layout instead.
 */
package com.daldalix.survey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.SurveyQuestionResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyHolder> {
    private final Context context;
    /**
     * Compared with "0" ignoring case in onBindViewHolder: "0" shows the option grid, and any
     * other value shows lyt_close; it must not be null.
     */
    private final String surveyStatus;

    PreferenceManager preferenceManager;
    private final SurveyQuestionResponse surveyModuleList;
    /**
     * Null until setOnClickListener is called; option taps are dropped while it is null.
     */
    private CLickListener clickListener;

    public SurveyAdapter(SurveyActivity context, SurveyQuestionResponse surveyModule, String surveyStatus) {
        this.context = context;
        this.surveyModuleList = surveyModule;
        this.surveyStatus = surveyStatus;
        preferenceManager = new PreferenceManager(context);

    }

    /**
     * The survey screen's form: the answer lists get one entry per question up front (no option yet)
     * and a tapped option fills its question's entries: question id, option id, and whether it is
     * selected.
     */
    public SurveyAdapter(SurveyActivity context, List<SurveyQuestionResponse.Survey> surveys, List<String> questionsId,
                         List<String> optionsId, List<Boolean> optionSelected) {
        // Delegates with an empty response and the activity's status, then fills that response
        // with the given questions before any row is bound.
        this(context, new SurveyQuestionResponse(), context.surveyStatus);
        surveyModuleList.setSurvey(surveys);
        questionsId.clear();
        optionsId.clear();
        optionSelected.clear();
        // The three lists end up the same length, one slot per question. For three questions:
        // questionsId [q1,q2,q3], optionsId ["","",""], optionSelected [false,false,false].
        for (SurveyQuestionResponse.Survey survey : surveys) {
            questionsId.add(survey.getSurveyQuestionId());
            optionsId.add("");
            optionSelected.add(false);
        }
        setOnClickListener((model, optionId, position, vote) -> {
            // Each slot is indexed by question, so a later tap in the same question overwrites it.
            // Example: selecting option "7" in the second question sets optionsId[1]="7" and
            // optionSelected[1]=true, and deselecting it resets the slot to "" and false.
            optionsId.set(position, vote ? optionId : "");
            optionSelected.set(position, vote);
        });
    }

    @Override
    public int getItemCount() {
        return surveyModuleList.getSurvey().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each row its own view type, equal to its position, so a holder created for one
        // question is never reused for a question at another position.
        return position;
    }

    public void setOnClickListener(CLickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SurveyHolder holder, int position) {
        // Questions are numbered from 1 for display, so position 0 shows "… : 1".
        int pos = position + 1;
        holder.tvThankYou.setText(preferenceManager.getJSONKeyStringObject("for_your_vote_nplease_wait_for_result"));
        holder.tvque.setText(preferenceManager.getJSONKeyStringObject("question") + " : " + pos);
        holder.tvquestions.setText(surveyModuleList.getSurvey().get(position).getSurveyQuestion());
        // The image is shown only when its trimmed path is longer than 5 characters; a null or
        // shorter value hides the image view.
        if (surveyModuleList.getSurvey().get(position).getQuestionImage() != null && surveyModuleList.getSurvey().get(position).getQuestionImage().trim().length() > 5) {
            Tools.displayImage(context, holder.imgque, surveyModuleList.getSurvey().get(position).getQuestionImage().trim());
            holder.imgque.setVisibility(View.VISIBLE);
        } else {
            holder.imgque.setVisibility(View.GONE);
        }

        if (surveyStatus.equalsIgnoreCase("0")) {
            holder.lyt_open.setVisibility(View.VISIBLE);
            holder.lyt_close.setVisibility(View.GONE);

            // Every bind of this row builds a new layout manager and a new option adapter from the
            // question's current options.
            holder.recy_option.setLayoutManager(new GridLayoutManager(context, 2));
            TextViewSurveyAdapter textViewSurveyAdapter = new TextViewSurveyAdapter(context, surveyModuleList.getSurvey().get(position).getQuestionOption());
            holder.recy_option.setAdapter(textViewSurveyAdapter);
            textViewSurveyAdapter.notifyDataSetChanged();
            textViewSurveyAdapter.setUpInterface(new TextViewSurveyAdapter.surveyInterface() {
                @Override
                public void click(List<SurveyQuestionResponse.Survey.QuestionOption> holder, SurveyQuestionResponse.Survey.QuestionOption data, int position1, boolean status) {
                    // Passes on the outer question position, not the option's position1, so the
                    // listener stores the answer by question index.
                    if (clickListener != null)
                        clickListener.OnCLick(surveyModuleList.getSurvey().get(position), data.getSurvey_option_id(), position, status);
                }
            });

        } else {
            holder.lyt_open.setVisibility(View.GONE);
            holder.lyt_close.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public SurveyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Inflated against parent for layout params but not attached to it; RecyclerView adds the
        // view itself.
        SurveyHolder surveyHolder = new SurveyHolder(view = LayoutInflater.from(context).inflate(R.layout.raw_survey, parent, false));
        // Fills the holder's @BindView fields through SurveyAdapter$SurveyHolder_ViewBinding; they
        // stay null until this runs.
        ButterKnife.bind(surveyHolder, view);
        return surveyHolder;
    }

    public interface CLickListener {
        /**
         * In the second constructor's listener, vote true stores optionId as that question's
         * answer, and false clears it.
         */
        void OnCLick(SurveyQuestionResponse.Survey model, String optionId, int position, boolean vote);
    }

    public static class SurveyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgque)
        ImageView imgque;
        @BindView(R.id.tvThankYou)
        TextView tvThankYou;
        @BindView(R.id.tvque)
        TextView tvque;
        @BindView(R.id.tvquestions)
        TextView tvquestions;
        @BindView(R.id.lyt_close)
        LinearLayout lyt_close;
        @BindView(R.id.lyt_open)
        LinearLayout lyt_open;
        @BindView(R.id.lyt_thanku)
        LinearLayout lyt_thanku;
        @BindView(R.id.recy_option)
        RecyclerView recy_option;

        public SurveyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
