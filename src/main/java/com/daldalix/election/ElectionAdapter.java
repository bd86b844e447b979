/*
 * Shows a list of elections as rows and lets the user filter them by text; tapping a row opens the
 * ApplyElectionForm dialog for that election. The full list stays in electionList, while the rows
 * read from electionSearchList; search swaps that reference and then refreshes every row.
 * onBindViewHolder fills labels from PreferenceManager and values from each election, and colors
 * the status by its code. At click time it reads the current adapter position, so a filtered list
 * still opens the right entry.
 */
package com.daldalix.election;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.ElectionResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class ElectionAdapter extends RecyclerView.Adapter<ElectionAdapter.VotingViewHolder> {

    private final List<ElectionResponse.Election> electionList;
    /**
     * Starts as the same list object as electionList; search replaces it with a new filtered list
     * or points it back at the full one.
     */
    private List<ElectionResponse.Election> electionSearchList;
    private final Context context;
    PreferenceManager preferenceManager;
    private final FragmentManager fragmentManager;

    public ElectionAdapter(Context context, List<ElectionResponse.Election> electionList, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager=fragmentManager;
        this.electionList = electionList;
        electionSearchList = electionList;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return electionSearchList.size();
    }

    @NonNull
    @Override
    public VotingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.voting_raw, parent, false);
        VotingViewHolder votingViewHolder = new VotingViewHolder(itemView);
        // Fills the holder's annotated view fields; without this they stay null and
        // onBindViewHolder would fail.
        ButterKnife.bind(votingViewHolder, itemView);
        return votingViewHolder;
    }

    /**
     * Matching is a case-insensitive substring test on the name or the status text: "vot" keeps an
     * election named "Board Vote" and also one whose status text is "Voting".
     */
    public void search(CharSequence s, LinearLayout layEmpty, RecyclerView ll_elect) {
        try {
            String strSearch = s.toString().trim();
            if (strSearch.isEmpty()) {
                electionSearchList = electionList;
                ll_elect.setVisibility(View.VISIBLE);
                layEmpty.setVisibility(View.GONE);
            } else {
                boolean isCheck = false;
                List<ElectionResponse.Election> filteredList = new ArrayList<>();
                for (ElectionResponse.Election row : electionList) {
                    if (row.getElectionName().toLowerCase().contains(strSearch.toLowerCase()) || row.getElectionStatusView().toLowerCase().contains(strSearch.toLowerCase())) {
                        filteredList.add(row);
                        isCheck = true;
                    }
                }
                // When nothing matches, electionSearchList keeps its previous contents and only
                // visibility changes: the list is hidden and the empty layout is shown.
                if (isCheck) {
                        electionSearchList = filteredList;
                        ll_elect.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                } else {
                    ll_elect.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception, such as a null name or status during filtering, is printed and skips
            // notifyDataSetChanged, so the adapter keeps its previous state.
            e.printStackTrace();
        }
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull VotingViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The label texts come from keys in PreferenceManager, while the values next to them come
        // from the election at this position.
        holder.tv_two.setText(preferenceManager.getJSONKeyStringObject("start_date"));
        holder.Tv_VotingDate.setText("" + electionSearchList.get(position).getElectionDate());
        holder.tv_one.setText(preferenceManager.getJSONKeyStringObject("by"));
        holder.Tv_VotingBy.setText("" + electionSearchList.get(position).getElectionCreatedBy());
        holder.TvVotingQuestion.setText(electionSearchList.get(position).getElectionName());

        holder.Tv_VotingStatus.setText(Tools.capitalize(electionSearchList.get(position).getElectionStatusView()));
        // Codes "0" to "2" get the green style and "3" the red one; any other code leaves whatever
        // color and background this recycled holder had before.
        switch (electionSearchList.get(position).getElectionStatus()) {
            case "0":
            case "1":
            case "2":
                holder.Tv_VotingStatus.setTextColor(ContextCompat.getColor(context, R.color.Accepted));
                holder.Tv_VotingStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green_alpha));
                break;
            case "3":
                holder.Tv_VotingStatus.setTextColor(ContextCompat.getColor(context, R.color.rent_unit));
                holder.Tv_VotingStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red_alpha));
                break;
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at click time rather than taken from the bind call, because
                // a search may have replaced the list since then; a holder no longer in the list
                // reports NO_POSITION and the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= electionSearchList.size()) {
                    return;
                }
                DialogFragment fm = new ApplyElectionForm(electionSearchList.get(pos).getElectionId(),electionSearchList.get(pos).getElectionDescription(),electionSearchList.get(pos).getElectionName(), electionSearchList.get(pos).getElectionStatus());
                // Back presses and outside taps do not dismiss the dialog.
                fm.setCancelable(false);
                fm.show(fragmentManager, "timeline");

            }
        });
    }


    public static class VotingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_one)
        TextView tv_one;
        @BindView(R.id.tv_two)
        TextView tv_two;


        @BindView(R.id.Tv_VotingDate)
        TextView Tv_VotingDate;
        @BindView(R.id.LinVoting)
        LinearLayout LinVoting;
        @BindView(R.id.Tv_VotingQuestion)
        TextView TvVotingQuestion;
        @BindView(R.id.Tv_VotingStatus)
        TextView Tv_VotingStatus;
        @BindView(R.id.Tv_VotingBy)
        TextView Tv_VotingBy;


        public VotingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
