/*
 * Shows a list of complaints in a RecyclerView, filters it by typed text and passes row taps to a
 * listener the caller supplies. Two lists are kept: complainsList holds the data from the last
 * ComplainResponse, and complainListSearch holds the rows that are shown and counted, which is
 * either the full list or the latest search result. Both search and upDateData replace
 * complainListSearch and call notifyDataSetChanged. That call makes onBindViewHolder refill each
 * row from complainListSearch, style the status badge through checkStatus and attach click
 * handlers that call SetOnClickListener.
 */
package com.daldalix.compaint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.daldalix.R;
import com.daldalix.networkResponce.ComplainResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class ComplainAdapter extends RecyclerView.Adapter<ComplainAdapter.ComplainViewHolder> {

    private final Context context;
    /**
     * Supplies the label texts that onBindViewHolder reads by key for every row.
     */
    PreferenceManager preferenceManager;
    /**
     * The list that getItemCount and onBindViewHolder read; positions always index into this list,
     * not into complainsList.
     */
    private List<ComplainResponse.Complain> complainListSearch;
    /**
     * The unfiltered source that search scans, so that clearing the query can restore every row.
     */
    private List<ComplainResponse.Complain> complainsList;
    /**
     * Stays null until setOnClickListener is called, and every row click handler calls it without
     * a null check.
     */
    private SetOnClickListener onClickListener;
    private ComplainResponse complainResponse;

    /**
     * Both lists start as the result of getComplain(), so the adapter shows every complaint until
     * a search narrows the list.
     */
    public ComplainAdapter(Context context, ComplainResponse complainResponse) {
        this.context = context;
        this.complainResponse = complainResponse;
        this.complainsList = complainResponse.getComplain();
        this.complainListSearch = complainResponse.getComplain();
        preferenceManager = new PreferenceManager(context);
    }

    /**
     * Maps a status code to the badge text, background and text color. For example, "3" with the
     * text "In Process" gets the in-process background and color. Code "2" reuses the open
     * styling. A code outside 0 to 4 leaves the badge as it was, and a null code throws
     * NullPointerException.
     */
    @SuppressLint("SetTextI18n")
    private void checkStatus(String complainStatus, TextView tvComplaintStatus, String strComStatus) {

        if (complainStatus.equalsIgnoreCase("0")) {//Open
            tvComplaintStatus.setText(strComStatus);
            tvComplaintStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_complaint_open));
            tvComplaintStatus.setTextColor(ContextCompat.getColor(context, R.color.complaint_open_text));

        } else if (complainStatus.equalsIgnoreCase("1")) {//ReOpen
            tvComplaintStatus.setText(strComStatus);
            tvComplaintStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_complaint_reopen));
            tvComplaintStatus.setTextColor(ContextCompat.getColor(context, R.color.complaint_reopen_text));

        } else if (complainStatus.equalsIgnoreCase("4")) {//Reply
            tvComplaintStatus.setText(strComStatus);
            tvComplaintStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_complaint_reply));
            tvComplaintStatus.setTextColor(ContextCompat.getColor(context, R.color.white));

        } else if (complainStatus.equalsIgnoreCase("2")) {
            tvComplaintStatus.setText(strComStatus);
            tvComplaintStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_complaint_open));
            tvComplaintStatus.setTextColor(ContextCompat.getColor(context, R.color.complaint_open_text));

        } else if (complainStatus.equalsIgnoreCase("3")) {//InProcess
            tvComplaintStatus.setText(strComStatus);
            tvComplaintStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_corner_complaint_inprocess));
            tvComplaintStatus.setTextColor(ContextCompat.getColor(context, R.color.complaint_inprocess_text));
        }

    }

    /**
     * Counts the displayed rows, so the count drops after a search that finds matches.
     */
    @Override
    public int getItemCount() {
        return complainListSearch.size();
    }

    @NonNull
    @Override
    public ComplainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The third argument, false, stops the row from being attached here, because the
        // RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_raw, parent, false);
        ComplainViewHolder holder = new ComplainViewHolder(view);
        // Fills the holder's annotated fields from the inflated row, and every field must exist in
        // complain_raw.
        ButterKnife.bind(holder, view);

        return holder;
    }

    /**
     * Matches the trimmed query, ignoring case, as a substring of the title, number, status text
     * or category. For example, " Water " becomes "water" and matches the title "Water Leakage".
     * An empty or blank query restores the full list. If any of the four fields is null, the
     * exception is caught and printed, and notifyDataSetChanged is skipped.
     */
    public void search(CharSequence charSequence, LinearLayout linNoDatafound, RecyclerView rcView) {

        try {
            String queryString = charSequence.toString().trim();

            if (queryString.isEmpty()) {
                complainListSearch = complainsList;
                rcView.setVisibility(View.VISIBLE);
                linNoDatafound.setVisibility(View.GONE);

            } else {
                List<ComplainResponse.Complain> filteredList = new ArrayList<>();
                boolean dataFound = false;
                for (ComplainResponse.Complain row : complainsList) {

                    // Only one of the four fields has to contain the query for the row to be kept.
                    if (row.getCompalainTitle().toLowerCase().contains(queryString.toLowerCase())
                            || row.getComplainNo().toLowerCase().contains(queryString.toLowerCase())
                            || row.getStrComplainStatus().toLowerCase().contains(queryString.toLowerCase())
                            || row.getComplaintCategoryView().toLowerCase().contains(queryString.toLowerCase())) {
                        dataFound = true;
                        filteredList.add(row);
                    }
                }

                // dataFound is true exactly when filteredList is non-empty.
                if (dataFound) {

                    complainListSearch = filteredList;
                    rcView.setVisibility(View.VISIBLE);
                    linNoDatafound.setVisibility(View.GONE);

                } else {

                    // When nothing matches, complainListSearch keeps its earlier contents and only
                    // the visibility changes, so the hidden list still holds the previous result.
                    rcView.setVisibility(View.GONE);
                    linNoDatafound.setVisibility(View.VISIBLE);

                }

            }
            // This runs for both an empty and a non-empty query, so getItemCount and every row are
            // refreshed from the current complainListSearch.
            notifyDataSetChanged();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setOnClickListener(SetOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void upDateData(ComplainResponse complainResponse) {
        this.complainResponse = complainResponse;
        this.complainsList = complainResponse.getComplain();
        this.complainListSearch = complainResponse.getComplain();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ComplainViewHolder holder, int position) {
        // The holder is kept out of reuse, so each row's visibility and rating changes stay with
        // its own view.
        holder.setIsRecyclable(false);


        // Each label is read from preferences by key and has " : " appended to it.
        holder.complainRawTvStatus.setText(preferenceManager.getJSONKeyStringObject("status") + " : ");
        holder.complainRawTvCategory.setText(preferenceManager.getJSONKeyStringObject("category") + " : ");
        holder.complainRawTvTitle.setText(preferenceManager.getJSONKeyStringObject("title") + " : ");
        holder.complainRawTvDescv.setText(preferenceManager.getJSONKeyStringObject("description_colon") + " : ");
        holder.complainRawTvAdminMessage.setText(preferenceManager.getJSONKeyStringObject("admin_message") + " : ");

        // The description row appears only when the text is non-null and not blank after trimming,
        // and its tap handler is attached only in that case.
        if (complainListSearch.get(position).getComplainDescription() != null && complainListSearch.get(position).getComplainDescription().trim().length() > 0) {
            holder.complainRawTvDesc.setText("" + complainListSearch.get(position).getComplainDescription());
            holder.lin_desc.setVisibility(View.VISIBLE);
            holder.lin_desc.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onClickListener.viewDesc(complainListSearch.get(position));
                }
            });
        } else {
            holder.lin_desc.setVisibility(View.GONE);
        }

        holder.complainRawTvComplainName.setText("" + complainListSearch.get(position).getCompalainTitle());
        holder.complainRawTvComplainCat.setText("" + complainListSearch.get(position).getComplaintCategoryView());
        holder.complainRawTv_ComplainDate.setText(complainListSearch.get(position).getComplainDate());

        // The star string is parsed as a float, so "4" or "3.5" sets the bar. A non-numeric string
        // is caught and printed, and the bar keeps its earlier rating. A null or empty string sets
        // the rating to 0.
        if (complainListSearch.get(position).getRating_star() != null && complainListSearch.get(position).getRating_star().length() > 0) {
            try {
                holder.complainRawRateComplaint.setRating(Float.parseFloat(complainListSearch.get(position).getRating_star()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            try {
                holder.complainRawRateComplaint.setRating(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        holder.complainRawTvComaplainNo.setText(complainListSearch.get(position).getComplainNo());


        // The admin card needs a review message longer than one character, so a one-character
        // message stays hidden.
        if (complainListSearch.get(position).getComplainReviewMsg() != null && complainListSearch.get(position).getComplainReviewMsg().length() > 1) {
            holder.complainRawCardAdmin.setVisibility(View.VISIBLE);
            holder.complainRawLlLine.setVisibility(View.VISIBLE);
            holder.complainRawTvComaplainadminMsg.setText(complainListSearch.get(position).getComplainReviewMsg());
            holder.complainRawTv_ComplainDateAdmin.setText(complainListSearch.get(position).getComplainReviewMsgDate());

        } else {
            holder.complainRawCardAdmin.setVisibility(View.GONE);
            holder.complainRawLlLine.setVisibility(View.GONE);

        }
        // The rate-feedback row is shown only for status "1", and a null status throws here.
        if (complainListSearch.get(position).getComplainStatus().equals("1")) {
            holder.complainRawLinRateFeedback.setVisibility(View.VISIBLE);
        } else {
            holder.complainRawLinRateFeedback.setVisibility(View.GONE);

        }
        // Each handler captures the position from this bind and looks it up in complainListSearch
        // at the moment of the click.
        holder.complainRawLinRateFeedback.setOnClickListener(view -> onClickListener.onRateClick(position, complainListSearch.get(position)));

        holder.lin_click.setOnClickListener(view -> onClickListener.onClick(position, complainListSearch.get(position)));
        // Tapping the admin card or the main row sends the same onClick callback.
        holder.complainRawCardAdmin.setOnClickListener(view -> onClickListener.onClick(position, complainListSearch.get(position)));

        holder.complainRawIv_del.setOnClickListener(view -> {

            onClickListener.onDelete(position, complainListSearch.get(position));

        });


        // The badge is styled last, using both the status code and its display text.
        checkStatus(complainListSearch.get(position).getComplainStatus(), holder.complainRawTvComaplainStatus, complainListSearch.get(position).getStrComplainStatus());
    }

    /**
     * These callbacks receive the complaint taken from the displayed list. Each callback except
     * viewDesc also receives its position in that list.
     */
    public interface SetOnClickListener {
        void onClick(int pos, ComplainResponse.Complain complain);

        void viewDesc(ComplainResponse.Complain complain);

        void onDelete(int pos, ComplainResponse.Complain complain);

        void onRateClick(int pos, ComplainResponse.Complain complain);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in onCreateViewHolder, so they are null
     * until that call and after unbind.
     */
    public static class ComplainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.complainRawTvComplainCat)
        @SuppressLint("NonConstantResourceId")
        TextView complainRawTvComplainCat;

        @BindView(R.id.complainRawTvComplainName)
        @SuppressLint("NonConstantResourceId")
        TextView complainRawTvComplainName;

        @BindView(R.id.complainRawTv_ComplainDate)
        @SuppressLint("NonConstantResourceId")
        TextView complainRawTv_ComplainDate;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvComaplainStatus)
        TextView complainRawTvComaplainStatus;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvComaplainadminMsg)
        TextView complainRawTvComaplainadminMsg;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTv_ComplainDateAdmin)
        TextView complainRawTv_ComplainDateAdmin;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawIv_del)
        ImageView complainRawIv_del;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawRateComplaint)
        RatingBar complainRawRateComplaint;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawCardAdmin)
        MaterialCardView complainRawCardAdmin;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawCard1)
        MaterialCardView complainRawCard1;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawLlLine)
        RelativeLayout complainRawLlLine;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawLinRateFeedback)
        LinearLayout complainRawLinRateFeedback;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvComaplainNo)
        TextView complainRawTvComaplainNo;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvStatus)
        TextView complainRawTvStatus;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvCategory)
        TextView complainRawTvCategory;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvTitle)
        TextView complainRawTvTitle;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvAdminMessage)
        TextView complainRawTvAdminMessage;


        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.lin_desc)
        LinearLayout lin_desc;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.lin_click)
        LinearLayout lin_click;


        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvDescv)
        FincasysTextView complainRawTvDescv;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.complainRawTvDesc)
        FincasysTextView complainRawTvDesc;

        /**
         * Only stores the row view. The child views are attached afterwards by the bind call.
         */
        public ComplainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
