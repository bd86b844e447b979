/*
 * Lists access card requests in a RecyclerView, with a text filter and a tap that opens a card's
 * details. Two lists are held: accessCards is the full set and SearchAccessCards is what the rows
 * show. They start as the same list, and search switches the shown one between the full set and a
 * filtered copy. getItemCount and onBindViewHolder read only SearchAccessCards, so counts, rows
 * and click targets all follow the last successful search.
 */
package com.daldalix.accesscard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.AccessCardResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class AccessCardAdapter extends RecyclerView.Adapter<AccessCardAdapter.AccessCardVIewHolder> {

    Context context;
    ClickData clickData;
    List<AccessCardResponse.AccessCard> accessCards;
    /**
     * The rows actually displayed. It starts as the very same list object as accessCards, not a
     * copy.
     */
    List<AccessCardResponse.AccessCard> SearchAccessCards;
    PreferenceManager preferenceManager;

    public AccessCardAdapter(Context context, List<AccessCardResponse.AccessCard> accessCards) {
        this.context = context;
        this.accessCards = accessCards;
        SearchAccessCards = accessCards;
        preferenceManager = new PreferenceManager(context);
    }


    /**
     * Stores the ClickData receiver, replacing any earlier one.
     */
    public void SetUp(ClickData clickData) {
        this.clickData = clickData;
    }

    @Override
    public int getItemCount() {
        return SearchAccessCards.size();
    }

    @NonNull
    @Override
    public AccessCardVIewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_access_card, parent, false);
        AccessCardVIewHolder viewHolder = new AccessCardVIewHolder(view);
        return viewHolder;
    }

    /**
     * Filters rows by text and toggles between the list and the empty-state layout; a blank or
     * whitespace-only query restores the full list. Otherwise a row matches if the trimmed,
     * lowercased query appears in one of these: the remarks (skipped when null), the status or the
     * request number (each lowercased), or the added or status date (compared as stored). For
     * example, query " Pend " becomes "pend" and matches status "Pending".
     */
    public void search(CharSequence text, LinearLayout linearLayout, RecyclerView rv_coins) {
        try {
            String charString = text.toString().trim();
            if (charString.isEmpty()) {

                SearchAccessCards = accessCards;
                rv_coins.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {

                List<AccessCardResponse.AccessCard> filterList = new ArrayList<>();
                boolean isOk = false;
                for (AccessCardResponse.AccessCard row : accessCards) {

                    if ((row.getAccessCardRemarks() != null && row.getAccessCardRemarks().toLowerCase().contains(charString.toLowerCase()))
                            || row.getLastStatus().toLowerCase().contains(charString.toLowerCase())
                            || row.getAddedDate().contains(charString.toLowerCase())
                            || row.getLastStatusDate().contains(charString.toLowerCase())
                            || row.getRequest_number().toLowerCase().contains(charString.toLowerCase())) {

                        filterList.add(row);
                        isOk = true;
                    }
                }


                // With no match, SearchAccessCards keeps its previous contents. Only the
                // visibility changes, showing linearLayout in place of the list.
                if (isOk == true) {
                    SearchAccessCards = filterList;
                    rv_coins.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                } else {
                    rv_coins.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }


            }
            // Runs in both branches, so the rows are redrawn from whichever list is now shown.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull AccessCardVIewHolder holder, int position) {

        AccessCardResponse.AccessCard accessCard = SearchAccessCards.get(position);

        // The remarks row appears only for non-null text that is not blank after trimming. The
        // else branch is needed because a recycled holder may still show a previous card's row.
        if (accessCard.getAccessCardRemarks() != null && !accessCard.getAccessCardRemarks().trim().equalsIgnoreCase("")) {
            holder.lytRemarks.setVisibility(View.VISIBLE);
            holder.tvRemarks.setText(accessCard.getAccessCardRemarks().trim());
        } else
            holder.lytRemarks.setVisibility(View.GONE);

        if (accessCard.getCardCollectRemarks() != null && !accessCard.getCardCollectRemarks().trim().equalsIgnoreCase("")) {
            holder.lytLocationRemarks.setVisibility(View.VISIBLE);
            holder.tvLocationRemarks.setText(accessCard.getCardCollectRemarks().trim());
        } else
            holder.lytLocationRemarks.setVisibility(View.GONE);

        // The edit and delete icons are hidden on every row.
        holder.img_delete.setVisibility(View.GONE);
        holder.img_edit.setVisibility(View.GONE);

        // The title puts the request number above the added date, separated by a newline.
        holder.txtMainTitle.setText(accessCard.getRequest_number() + "\n" + accessCard.getAddedDate());
        holder.cardStatus.setText(accessCard.getLastStatus());
        holder.txtDatetime.setText(accessCard.getLastStatusDate());

        // On a tap, the card is read from SearchAccessCards at the position captured when the row
        // was bound. It is passed, with its id and is_edit set to true, to
        // ViewAccessCardDetailsActivity.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, ViewAccessCardDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("access_id", SearchAccessCards.get(position).getAccess_card_id());
                bundle.putBoolean("is_edit", true);
                bundle.putSerializable("access_card", SearchAccessCards.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Callbacks a host supplies through SetUp: one receives a card list with a position, one a
     * card to update, and one a card to delete.
     */
    public interface ClickData {
        void GetAccessCardFormList(ArrayList<AccessCardResponse.AccessCard> accessCards, int pos);
        void GetAccessCardListUpdate(AccessCardResponse.AccessCard accessCard);
        void GetAccessCardDelete(AccessCardResponse.AccessCard accessCard);
    }


    public class AccessCardVIewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtMainTitle)
        FincasysTextView txtMainTitle;

        @BindView(R.id.cardStatus)
        FincasysTextView cardStatus;

        @BindView(R.id.txtDatetime)
        FincasysTextView txtDatetime;

        @BindView(R.id.img_edit)
        ImageView img_edit;

        @BindView(R.id.img_delete)
        ImageView img_delete;

        @BindView(R.id.lytLocationRemarks)
        LinearLayout lytLocationRemarks;

        @BindView(R.id.lytRemarks)
        LinearLayout lytRemarks;

        @BindView(R.id.tvRemarks)
        FincasysTextView tvRemarks;

        @BindView(R.id.tvLocationRemarks)
        FincasysTextView tvLocationRemarks;


        /**
         * Binds the annotated fields from the inflated item view, so the views exist before
         * onBindViewHolder uses them.
         */
        public AccessCardVIewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
