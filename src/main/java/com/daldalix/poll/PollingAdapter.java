/*
 * Shows polls in a RecyclerView, each row with a question, a status badge, start and end dates and
 * an optional attachment link, and filters the rows by a search string. Two references hold the
 * data: votingList is the full set and votingSearchList is what rows are bound from. Both point to
 * the same list after construction or UpDtaeData, and search swaps only votingSearchList. Tapping
 * a row opens a PollingDetails dialog, while tapping the attachment link is passed to the
 * PollInterFace given through setUp, which must be set before any such tap.
 */
package com.daldalix.poll;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.daldalix.networkResponce.VotingListResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class PollingAdapter extends RecyclerView.Adapter<PollingAdapter.VotingViewHolder> {

    private final Context context;
    private final FragmentManager fragmentManager;
    PollInterFace  pollInterFace;
     /**
      * votingList is the unfiltered source that search scans; votingSearchList backs getItemCount
      * and onBindViewHolder, and is either the same list object or a filtered copy.
      */
     private List<VotingListResponse.Voting> votingList, votingSearchList;
    /**
     * Supplies the label text for the keys start_date, end_date and view_attachment through
     * getJSONKeyStringObject.
     */
    PreferenceManager preferenceManager;
    public PollingAdapter(Context context, List<VotingListResponse.Voting> votingList, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.votingList = votingList;
        this.votingSearchList = votingList;
        this.preferenceManager = new PreferenceManager(context);
    }

    /**
     * Replaces both references with the new list, so any active filter is dropped until search
     * runs again.
     */
    public void UpDtaeData(List<VotingListResponse.Voting> voteList) {
        this.votingSearchList = voteList;
        this.votingList = voteList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count shrinks after a matching search.
        return votingSearchList.size();
    }

    @NonNull
    @Override
    public VotingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.voting_raw, parent, false);
        VotingViewHolder holder = new VotingViewHolder(itemView);
        // Fills the holder's annotated fields; the holder constructor does not bind them itself,
        // so every holder must pass through here before onBindViewHolder reads its views.
        ButterKnife.bind(holder, itemView);
        return holder;
    }

    public void search(CharSequence s1, LinearLayout noData, RecyclerView recyB) {
        try {
            // Blank or whitespace-only input restores the full list and shows the RecyclerView
            // again.
            String searchString = s1.toString().trim();

            if (searchString.isEmpty()) {
                votingSearchList = votingList;
                recyB.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                notifyDataSetChanged();
                return;
            }


            List<VotingListResponse.Voting> listFiltered = new ArrayList<>();
            boolean isFound = false;
            // Matches case-insensitively as a substring of either the question or the status text;
            // for example "clo" matches a status of "Closed". A null question or status throws
            // here, and the catch below then leaves the list and visibility as they were.
            for (VotingListResponse.Voting bargaining : votingList) {

                String votingQuestion = bargaining.getVotingQuestion();
                String votingStatus = bargaining.getVotingStatusView();
                if (votingQuestion.toLowerCase().contains(searchString.toLowerCase())||
                        votingStatus.toLowerCase().contains(searchString.toLowerCase()) ) {
                    listFiltered.add (bargaining);
                    isFound = true;
                }
            }
            // isFound is true exactly when listFiltered is non-empty. When nothing matches, only
            // visibility changes: votingSearchList keeps what it held before, behind the hidden
            // RecyclerView.
            if (isFound) {
                votingSearchList = listFiltered;
                recyB.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);

            } else {
                recyB.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                }
            notifyDataSetChanged();

    } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void setUp( PollInterFace  pollInterFace) {
        this.pollInterFace = pollInterFace;
    }

    @Override
    public void onBindViewHolder(@NonNull VotingViewHolder holder, int position) {

        // Labels come from preferences and values from the item; Tv_VotingDate2 receives the start
        // date and Tv_VotingDate the end date. Concatenating with an empty string turns a null
        // date into the text "null".
        holder.tv_one.setText(preferenceManager.getJSONKeyStringObject("start_date"));
        holder.Tv_VotingDate2.setText(""+votingSearchList.get(position).getVotingStartDate());


        holder.tv_two.setText(preferenceManager.getJSONKeyStringObject("end_date"));
        holder.Tv_VotingDate.setText(""+votingSearchList.get(position).getVotingEndDate());
        // An attachment counts as present only when the value is non-null and not empty; otherwise
        // the whole attachment area is hidden.
        if (votingSearchList.get(position).getPollAttachment() != null && !votingSearchList.get(position).getPollAttachment().equalsIgnoreCase("")) {
            holder.lyt_attachment.setVisibility(View.VISIBLE);
            // The icon comes from the first matching case-sensitive substring in this order, so
            // "plan.docx" gets the doc icon through its ".doc" part, "sheet.xlsx" the xls icon,
            // and "SCAN.PDF" falls through to the generic document icon.
            if (votingSearchList.get(position).getPollAttachment().contains(".pdf")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.pdf));
            } else if (votingSearchList.get(position).getPollAttachment().contains(".doc") || votingSearchList.get(position).getPollAttachment().contains(".docx")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.doc));
            } else if (votingSearchList.get(position).getPollAttachment().contains(".ppt") || votingSearchList.get(position).getPollAttachment().contains(".pptx")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.ppt));
            } else if (votingSearchList.get(position).getPollAttachment().contains(".xls") || votingSearchList.get(position).getPollAttachment().contains(".xlsx") || votingSearchList.get(position).getPollAttachment().contains(".csv")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.xls));
            } else if (votingSearchList.get(position).getPollAttachment().contains(".jpg") || votingSearchList.get(position).getPollAttachment().contains(".jpeg")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.jpg));
            } else if (votingSearchList.get(position).getPollAttachment().contains(".png")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.png));
            } else if (votingSearchList.get(position).getPollAttachment().contains(".zip")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.zip));
            } else if (votingSearchList.get(position).getPollAttachment().contains(".mp4")) {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.mpfour));
            } else {
                holder.imgAttachment.setImageDrawable(ContextCompat.getDrawable( context, R.drawable.document_new));
            }
            holder.txtViewAttachment.setText(preferenceManager.getJSONKeyStringObject("view_attachment"));
            SpannableStringBuilder spanTxt = new SpannableStringBuilder();
            spanTxt.append(preferenceManager.getJSONKeyStringObject("view_attachment"));
            // The span covers the whole label because the builder holds only that text: its start,
            // length minus label length, works out to 0. The click reports the item at the
            // position captured during this bind.
            spanTxt.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // pollInterFace is used without a null check, so setUp must have been called
                    // before the link is tapped.
                    pollInterFace.click( votingSearchList.get(position));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            }, spanTxt.length() - (preferenceManager.getJSONKeyStringObject("view_attachment")).length(), spanTxt.length(), 0);
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            holder.txtViewAttachment.setMovementMethod(LinkMovementMethod.getInstance());
            // This spannable text replaces the plain label set a few lines above.
            holder.txtViewAttachment.setText(spanTxt, TextView.BufferType.SPANNABLE);
        } else {
            holder.lyt_attachment.setVisibility(View.GONE);
        }
       holder.TvVotingQuestion.setText(votingSearchList.get(position).getVotingQuestion());
       holder.Tv_VotingStatus.setText(Tools.capitalize(votingSearchList.get(position).getVotingStatusView()));
        // Status "1" gets red text on a red-tinted background and any other value gets green; a
        // null status throws here.
        if (votingSearchList.get(position).getVotingStatus().equals("1")){
            holder.Tv_VotingStatus.setTextColor(ContextCompat.getColor(context, R.color.rent_unit));
            holder.Tv_VotingStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_red_alpha));

        }else{
            holder.Tv_VotingStatus.setTextColor(ContextCompat.getColor(context, R.color.Accepted));
            holder.Tv_VotingStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_green_alpha));
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the tapped row's id, description, question, status and attachment;
                // setCancelable(false) keeps the dialog from closing on back press or an outside
                // touch, and it is shown under the tag "Voting Details".
                DialogFragment newFragment = new PollingDetails(votingSearchList.get(position).getVotingId(),
                        votingSearchList.get(position).getVotingDescription(),votingSearchList.get(position).getVotingQuestion(),votingSearchList.get(position).getVotingStatus(),
                        votingSearchList.get(position).getPollAttachment());
                newFragment.setCancelable(false);
                newFragment.show(fragmentManager, "Voting Details");

            }
        });


    }
    /**
     * Holds the row views; the fields are package-visible so the ViewBinding class can assign and
     * clear them.
     */
    public static class VotingViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.LinVoting)
        LinearLayout LinVoting;
        @BindView(R.id.Tv_VotingQuestion)
        TextView TvVotingQuestion;
        @BindView(R.id.Tv_VotingStatus)
        TextView Tv_VotingStatus;
        @BindView(R.id.Tv_VotingDate)
        TextView Tv_VotingDate;
        @BindView(R.id.tv_two)
        TextView tv_two;
        @BindView(R.id.Tv_VotingBy)
        TextView Tv_VotingDate2;
        @BindView(R.id.tv_one)
        TextView tv_one;

        @BindView(R.id.lyt_attachment)
        LinearLayout lyt_attachment;

        @BindView(R.id.imgAttachment)
        ImageView imgAttachment;

        @BindView(R.id.txtViewAttachment)
        FincasysTextView txtViewAttachment;

        public VotingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback for taps on a row's attachment link, receiving that row's Voting item.
     */
    public interface PollInterFace{
        public void click( VotingListResponse.Voting can);
    }

}
