/*
 * Lists occupation entries in a RecyclerView, filters them by search text and opens a member's
 * details on tap. Two lists are kept: list holds the full data and listSearch holds the rows
 * shown. Both start as the same list, and update points both at a new one. search rebuilds
 * listSearch from list, toggles the recycler, refresh layout and empty view passed in by the
 * caller, then redraws. Row views are bound through ButterKnife when each holder is created.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.OccupationResponse.Occupation;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class OccupationAdapter extends RecyclerView.Adapter<OccupationAdapter.PassHolder> {
    private final Context context;
    /**
     * Full data set. search always filters from this list, so an earlier filter never narrows a
     * later one.
     */
    private List<Occupation> list;
    /**
     * Rows actually shown. getItemCount and onBindViewHolder both index into this list.
     */
    private List<Occupation> listSearch;
    /**
     * Read at bind time for the label of the details text.
     */
    PreferenceManager preferenceManager;

    public OccupationAdapter(Context context, List<Occupation> listTemp) {
        this.context = context;
        list = listTemp;
        listSearch = listTemp;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return listSearch.size();
    }

    @NonNull
    @Override
    public PassHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View listitem = layoutInflater.inflate(R.layout.raw_pass, viewGroup, false);
        PassHolder holderTemp = new PassHolder(listitem);
        // Fills the holder's @BindView fields. Without this call they stay null and binding a row
        // would fail.
        ButterKnife.bind(holderTemp, listitem);
        return holderTemp;
    }

    public class PassHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.occupationAdapterTv_name)
        TextView occupationAdapterTv_name;
        @BindView(R.id.occupationAdapterTv_buisness)
        TextView occupationAdapterTv_buisness;
        @BindView(R.id.occupationAdapterTvFlat)
        TextView occupationAdapterTvFlat;
        @BindView(R.id.occupationAdapterTvDesignation)
        TextView occupationAdapterTvDesignation;
        @BindView(R.id.occupationAdapterImg_profile)
        CircularImageView occupationAdapterImg_profile;
        @BindView(R.id.occupationAdapterTv_company_name)
        TextView occupationAdapterTv_company_name;
        @BindView(R.id.occupationAdapterTvDetails)
        TextView occupationAdapterTvDetails;

        public PassHolder(View itemView) {
            super(itemView);
        }
    }

    public void search(CharSequence text, LinearLayout lnr_empty, RecyclerView recycler, SwipeRefreshLayout swipe) {
        try {
            // Trimmed, so input made only of spaces counts as empty and restores the full list.
            String charText = text.toString().trim();
            if (charText.isEmpty()) {
                listSearch = list;
                recycler.setVisibility(View.VISIBLE);
                swipe.setVisibility(View.VISIBLE);
                lnr_empty.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                // Works as a found flag: it becomes 1 at the first match and stays 1.
                int i = 0;
                List<Occupation> filteredList = new ArrayList<>();
                for (Occupation row : list) {
                    // Case-insensitive substring match over nine fields; a match in any one field
                    // keeps the row. For example, "tow" keeps a row whose block name is "Tower B".
                    if (row.getUserFullName().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getCompanyContactNumber().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getBusinessCategoriesSub().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getBusinessCategories().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getDesignation().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getBlockName().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getUnitName().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getSearchKeyword().toLowerCase().contains(charText.toLowerCase()) ||
                            row.getCompanyName().toLowerCase().contains(charText.toLowerCase()))
                        {
                        filteredList.add(row);
                        i = 1;
                    }
                }
                // With no match, listSearch keeps its previous contents, and only the recycler and
                // refresh layout are hidden behind the empty view.
                if (i == 1) {
                    listSearch = filteredList;
                    recycler.setVisibility(View.VISIBLE);
                    swipe.setVisibility(View.VISIBLE);
                    lnr_empty.setVisibility(View.GONE);
                } else {
                    recycler.setVisibility(View.GONE);
                    swipe.setVisibility(View.GONE);
                    lnr_empty.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Points both lists at the new data, which drops any active filter. It does not reset the
     * visibility that the last search set.
     */
    public void update(List<Occupation> response) {
        list=response;
        listSearch = response;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PassHolder viewHolder, final int i) {
        // The details label comes from the preference store's "details" key, not from the row
        // data.
        viewHolder.occupationAdapterTvDetails.setText(preferenceManager.getJSONKeyStringObject("details"));
        viewHolder.occupationAdapterTv_name.setText(listSearch.get(i).getUserFullName().trim());
        viewHolder.occupationAdapterTvDesignation.setText(listSearch.get(i).getDesignation().trim());
        // Shows block and unit as "block - unit", for example "A - 101".
        viewHolder.occupationAdapterTvFlat.setText(listSearch.get(i).getBlockName() + " - " + listSearch.get(i).getUnitName());
        viewHolder.occupationAdapterTv_buisness.setText("" + listSearch.get(i).getBusinessCategoriesSub().trim());
        viewHolder.occupationAdapterTv_company_name.setText("" + listSearch.get(i).getCompanyName().trim());
        Tools.displayImageProfile(context, viewHolder.occupationAdapterImg_profile, listSearch.get(i).getUserProfilePic());
        // The listener captures i at bind time but reads listSearch only when tapped, so it uses
        // the entry at that index in the list shown at that moment.
        viewHolder.occupationAdapterTvDetails.setOnClickListener(v -> {
            // Starts NewMemberDetailsActivity with the tapped user's id and full name, plus a jump
            // extra set to true.
            Intent intent = new Intent(context, NewMemberDetailsActivity.class);
            intent.putExtra("recidentId", listSearch.get(i).getUserId());
            intent.putExtra("recidentName", listSearch.get(i).getUserFullName());
            intent.putExtra("jump", true);
            context.startActivity(intent);
        });

    }
}
