/*
 * Shows access card requests as RecyclerView rows, supports filtering them by typed text, and
 * opens a details screen when a row is tapped. Two lists share the adapter's state. accessCards is
 * the full list given to the constructor. SearchAccessCards is the list that getItemCount and
 * onBindViewHolder read, and search replaces it. onCreateViewHolder inflates item_access_card, the
 * holder binds its views by id, and onBindViewHolder fills those views from the card at the row's
 * position in SearchAccessCards.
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

public class RequestAccessCardAdapter extends RecyclerView.Adapter<RequestAccessCardAdapter.AccessCardVIewHolder> {
    Context context;
    List<AccessCardResponse.AccessCard> accessCards;
    /**
     * This list is the one on screen. It starts as the same object as accessCards, and search
     * later points it at either that full list or a new filtered list.
     */
    List<AccessCardResponse.AccessCard> SearchAccessCards;
    ClickData clickData;
    PreferenceManager preferenceManager;

    /**
     * A callback for approving a card. The caller stores it through SetUp.
     */
    public interface ClickData {
        void onApprove(AccessCardResponse.AccessCard data);
    }

    public void SetUp(ClickData clickData) {
        this.clickData = clickData;
    }

    public RequestAccessCardAdapter(Context context, List<AccessCardResponse.AccessCard> accessCards) {
        this.context = context;
        this.accessCards = accessCards;
        // Both fields refer to one list, so every row shows until a non-blank search assigns a
        // filtered list.
        this.SearchAccessCards = accessCards;

        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        // The count comes from the displayed list, so it matches the indexes that onBindViewHolder
        // reads.
        return SearchAccessCards.size();
    }

    @NonNull
    @Override

    public AccessCardVIewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_access_card, parent, false);
        return new AccessCardVIewHolder(v);
    }

    /**
     * A blank or whitespace-only query restores the full list. Otherwise a card matches when the
     * lowercased query occurs in its remarks, status, last status date or request number, and the
     * first field that matches is enough. For example, "Pend" becomes "pend", which matches a
     * status of "Pending". The date is tested against the lowercased query without lowercasing the
     * date itself.
     */
    public void search(CharSequence s, LinearLayout lytNoRecord, RecyclerView rvList) {
        try {

            String charString = s.toString().trim();
            if (charString.isEmpty()) {
                SearchAccessCards = accessCards;
                rvList.setVisibility(View.VISIBLE);
                lytNoRecord.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                List<AccessCardResponse.AccessCard> filtered = new ArrayList<>();
                // This flag ends up true only when filtered has at least one card.
                boolean dataFound = false;
                for (AccessCardResponse.AccessCard data : accessCards) {
                    boolean isAdded = false;
                    if (data.getAccessCardRemarks() != null && data.getAccessCardRemarks().toLowerCase().contains(charString.toLowerCase())) {
                        isAdded = true;
                    } else if (data.getAccessCardStatus().toLowerCase().contains(charString.toLowerCase())) {
                        isAdded = true;
                    } else if (data.getLastStatusDate().contains(charString.toLowerCase())) {
                        isAdded = true;
                    } else if (data.getRequest_number().toLowerCase().contains(charString.toLowerCase())) {
                        isAdded = true;
                    }
                    if (isAdded) {
                        filtered.add(data);
                        dataFound = true;
                    }
                }
                // When nothing matches, SearchAccessCards keeps its earlier contents. Only the
                // visibility changes, hiding the list and showing lytNoRecord.
                if (dataFound) {
                    SearchAccessCards = filtered;

                    rvList.setVisibility(View.VISIBLE);
                    lytNoRecord.setVisibility(View.GONE);
                } else {

                    rvList.setVisibility(View.GONE);
                    lytNoRecord.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            // A card with a null status, date or request number throws here. The search then stops
            // before any assignment, so the displayed list stays as it was.
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull AccessCardVIewHolder holder, int position) {

        AccessCardResponse.AccessCard item = SearchAccessCards.get(position);

        // Remarks that are null, empty or only whitespace hide the section. Both branches set the
        // visibility because holders are reused, so a section hidden for one card must be shown
        // again for the next.
        if (item.getAccessCardRemarks() == null || item.getAccessCardRemarks().trim().equalsIgnoreCase("")) {
            holder.lytRemarks.setVisibility(View.GONE);
        } else {
            holder.lytRemarks.setVisibility(View.VISIBLE);
            holder.tvRemarks.setText(item.getAccessCardRemarks().trim());
        }



        // Unlike the remarks checks, this test does not trim the name, so a name made only of
        // spaces still shows the section.
        if (item.getUser_full_name() == null || item.getUser_full_name().equalsIgnoreCase("")) {
            holder.lytRequestedBy.setVisibility(View.GONE);
        } else {
            holder.lytRequestedBy.setVisibility(View.VISIBLE);
            // The label text is looked up in the preference manager under the key "by".
            holder.txtRequestedByTitle.setText(preferenceManager.getJSONKeyStringObject("by"));
            holder.txtRequestedByValue.setText(item.getUser_full_name());

        }

        if (item.getCardCollectRemarks() == null || item.getCardCollectRemarks().trim().equalsIgnoreCase("")) {
            holder.lytLocationRemarks.setVisibility(View.GONE);
        } else {
            holder.lytLocationRemarks.setVisibility(View.VISIBLE);
            holder.tvLocationRemarks.setText(item.getCardCollectRemarks().trim());
        }


        // The edit and delete icons stay hidden on every row of this list.
        holder.img_delete.setVisibility(View.GONE);
        holder.img_edit.setVisibility(View.GONE);


        // The title puts the request number and the added date on two separate lines.
        holder.txtMainTitle.setText(item.getRequest_number()+"\n"+item.getAddedDate());
        holder.cardStatus.setText(item.getAccessCardStatusView());
        holder.txtDatetime.setText(item.getLastStatusDate());


        // The position is fixed when the row is bound, but the card is read from SearchAccessCards
        // only when the click happens.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {


                Intent intent=new Intent(context, ViewAccessCardDetailsActivity.class);
                Bundle bundle=new Bundle();
                // The details screen receives the card id, is_edit set to false, and the card
                // itself as a Serializable.
                bundle.putString("access_id", SearchAccessCards.get(position).getAccess_card_id());

                bundle.putBoolean("is_edit", false);
                bundle.putSerializable("access_card", SearchAccessCards.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }


    /**
     * The view fields are package-private so that the binding class can assign them.
     */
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


        @BindView(R.id.lytRequestedBy)
        LinearLayout lytRequestedBy;
        @BindView(R.id.txtRequestedByTitle)
        FincasysTextView txtRequestedByTitle;
        @BindView(R.id.txtRequestedByValue)
        FincasysTextView txtRequestedByValue;



        public AccessCardVIewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs in the constructor so the fields are set before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
