/*
 * Lists surveys as cards showing a date, an optional description, the title and a colour-coded
 * status, filters them by text, and opens a screen that depends on the status when a card is
 * tapped. Two lists are kept: votingList holds every survey and votingSearchList holds what is
 * shown. Both refer to the same list after construction or UpDtaeData, and search replaces only
 * votingSearchList. A tap branches on the status code: "0" on an unsubmitted survey opens
 * SurveyActivity, "1" opens ResultActivity, "2" shows a toast, and any other case shows a message
 * dialog.
 */
package com.daldalix.survey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.SurveyListResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class SurveyAdapterList extends RecyclerView.Adapter<SurveyAdapterList.VotingViewHolder> {
    private final Context context;
    PreferenceManager preferenceManager;
    /**
     * Full set of surveys; search always filters from this list, never from the filtered one.
     */
    private List<SurveyListResponse.Survey> votingList;
    /**
     * The rows on screen; getItemCount, onBindViewHolder and the tap handler read only this list.
     */
    private List<SurveyListResponse.Survey> votingSearchList;

    public SurveyAdapterList(Context context, SurveyListResponse votingList) {
        this.context = context;
        this.votingList = votingList.getSurvey();
        this.votingSearchList = votingList.getSurvey();
        preferenceManager = new PreferenceManager(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void UpDtaeData(SurveyListResponse list) {
        // Both lists are replaced with the new response, so an earlier filter no longer applies
        // until search runs again.
        votingSearchList = list.getSurvey();
        votingList = list.getSurvey();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return votingSearchList.size();
    }

    @NonNull
    @Override
    public VotingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_raw, parent, false);
        VotingViewHolder votingViewHolder = new VotingViewHolder(view);
        ButterKnife.bind(votingViewHolder, view);
        return votingViewHolder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence s, LinearLayout linEmp, RecyclerView recyList) {
        try {
            String charString = s.toString();


            // Empty text restores the full list and shows the RecyclerView again.
            if (charString.isEmpty()) {
                votingSearchList = votingList;
                recyList.setVisibility(View.VISIBLE);
                linEmp.setVisibility(View.GONE);
            } else {
                List<SurveyListResponse.Survey> filteredList = new ArrayList<>();
                boolean isSearch = false;
                for (SurveyListResponse.Survey row : votingList) {

                    // Matches a case-insensitive substring of the title or the status text. For
                    // example, "OPEN" matches the title "Reopened poll" because both sides are
                    // lowercased.
                    if (row.getSurveyTitle().toLowerCase().contains(charString.toLowerCase()) || row.getSurveyStatus().toLowerCase().contains(charString.toLowerCase())) {
                        isSearch = true;
                        filteredList.add(row);
                    }
                }

                // When nothing matches, votingSearchList keeps its previous rows, and only the
                // list is hidden behind the empty view.
                if (isSearch) {
                    votingSearchList = filteredList;
                    recyList.setVisibility(View.VISIBLE);
                    linEmp.setVisibility(View.GONE);

                } else {
                    recyList.setVisibility(View.GONE);
                    linEmp.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();

        } catch (Exception e) {
            // An exception, such as one from a null title or status, is printed and skips
            // notifyDataSetChanged, so the rows shown stay as they were.
            e.printStackTrace();
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VotingViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.survey_tvDate.setText(preferenceManager.getJSONKeyStringObject("dates") + "");
        holder.surveytvDescription.setText(preferenceManager.getJSONKeyStringObject("description") + "");

        holder.Tv_SurveyDate.setText(votingSearchList.get(position).getSurveyDate() + "");
        // The description row is shown only for non-empty text and is hidden otherwise, so a
        // reused card does not keep an old description.
        if (votingSearchList.get(position).getSurveyDesciption() != null && votingSearchList.get(position).getSurveyDesciption().length() > 0) {
            holder.lin_desc.setVisibility(View.VISIBLE);
            holder.Tv_SurveyDeasc.setText(votingSearchList.get(position).getSurveyDesciption() + "");
        } else {
            holder.lin_desc.setVisibility(View.GONE);
        }

        holder.Tv_surveyQuaetion.setText(votingSearchList.get(position).getSurveyTitle());
        holder.Tv_SurveyStatus.setText(Tools.capitalize(votingSearchList.get(position).getSurveyStatus()));

        // Codes "1" and "2" both get red text on a red background; any other code, including "0",
        // gets green.
        if (votingSearchList.get(position).getSurveyStatusCheck().equals("1")) {
            holder.Tv_SurveyStatus.setTextColor(ContextCompat.getColor(context, R.color.red_500));
            holder.Tv_SurveyStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red_alpha));
        } else if (votingSearchList.get(position).getSurveyStatusCheck().equals("2")) {
            holder.Tv_SurveyStatus.setTextColor(ContextCompat.getColor(context, R.color.red_500));
            holder.Tv_SurveyStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red_alpha));
        } else {
            holder.Tv_SurveyStatus.setTextColor(ContextCompat.getColor(context, R.color.green_500));
            holder.Tv_SurveyStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green_alpha));
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Example: status "0" with isSurveySubmited false opens the question screen, while
                // status "0" with the survey already submitted falls through to the dialog in the
                // final branch.
                if (votingSearchList.get(position).getSurveyStatusCheck().equals("0") && !votingSearchList.get(position).isSurveySubmited()) {
                    Intent intent = new Intent(context, SurveyActivity.class);
                    intent.putExtra("surveyId", votingSearchList.get(position).getSurveyId());
                    // The status passed here is always "0", since this branch runs only for that
                    // code.
                    intent.putExtra("surveyStatus", votingSearchList.get(position).getSurveyStatusCheck());
                    intent.putExtra("surveyTitle", votingSearchList.get(position).getSurveyTitle());
                    context.startActivity(intent);
                } else if (votingSearchList.get(position).getSurveyStatusCheck().equals("1")) {
                    // The result screen receives only the survey id.
                    Intent intent = new Intent(context, ResultActivity.class);
                    intent.putExtra("surveyId", votingSearchList.get(position).getSurveyId());
                    context.startActivity(intent);
                } else if (votingSearchList.get(position).getSurveyStatusCheck().equals("2")) {
                    Tools.toast(context, "" + votingSearchList.get(position).getSurveyStatus(), VariableBag.INFO);
                } else {
                    // Reached for status "0" after submission and for any code other than "0", "1"
                    // or "2"; back-button cancel is turned off for this dialog.
                    FincasysDialog alertDialog1 = new FincasysDialog(context, 3);
                    alertDialog1.setContentText(preferenceManager.getJSONKeyStringObject("submit_opinion"));
                    alertDialog1.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    alertDialog1.setCancelable(false);
                    alertDialog1.setConfirmClickListener(sweetAlertDialog -> {

                    });
                    alertDialog1.show();
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public static class VotingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.survey_tvDate)
        TextView survey_tvDate;
        @BindView(R.id.surveytvDescription)
        TextView surveytvDescription;
        @BindView(R.id.Tv_surveyQuaetion)
        TextView Tv_surveyQuaetion;
        @BindView(R.id.Tv_SurveyDeasc)
        TextView Tv_SurveyDeasc;
        @BindView(R.id.Tv_SurveyStatus)
        TextView Tv_SurveyStatus;
        @BindView(R.id.Tv_SurveyDate)
        TextView Tv_SurveyDate;
        @BindView(R.id.lin_desc)
        LinearLayout lin_desc;

        public VotingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
