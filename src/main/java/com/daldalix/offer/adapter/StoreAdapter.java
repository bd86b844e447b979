/*
 * Shows stores as image-only rows and filters them by store name. The full list is final. A second
 * reference, which the item count and each bind read, points either at the full list or at a
 * filtered copy built by search. A row click passes the row position and its store to the listener
 * set through setOnClickListener.
 */
package com.daldalix.offer.adapter;

import android.content.Context;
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
import com.daldalix.offer.responses.StoreListResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<StoreListResponse.StoreList> storeLists;
    /**
     * Same object as storeLists until a search finds at least one match.
     */
    private ArrayList<StoreListResponse.StoreList> storeListsSearch;
    private final PreferenceManager preferenceManager;

    private OnClickListener onClickListener;

    public StoreAdapter(Context context, ArrayList<StoreListResponse.StoreList> storeLists) {
        this.context = context;
        this.storeLists = storeLists;
        this.storeListsSearch = storeLists;
        preferenceManager = new PreferenceManager(context);
    }


    @Override
    public int getItemCount() {
        // Counts only the drawn list, so a filter changes the number of rows.
        return storeListsSearch.size();
    }


    /**
     * Filters stores by name and switches between the store list and the no-data layout.
     */
    public void search(CharSequence charSequence, LinearLayout layShowNoData, RecyclerView rvStoreList) {
        try {
            String query = charSequence.toString().trim();
            // Empty or whitespace-only input restores the full list.
            if (query.isEmpty()) {
                storeListsSearch = storeLists;
                rvStoreList.setVisibility(View.VISIBLE);
                layShowNoData.setVisibility(View.GONE);
            } else {
                ArrayList<StoreListResponse.StoreList> templist = new ArrayList<>();
                boolean findData = false;
                for (StoreListResponse.StoreList listData : storeLists) {
                    // Case-insensitive substring test: "mart" matches a store named "SuperMart".
                    if (listData.getStoreName().toLowerCase().contains(query.toLowerCase())) {
                        templist.add(listData);
                        findData = true;
                    }
                }
                // With no match, the drawn list stays unchanged and the list view is only hidden.
                if (findData) {
                    storeListsSearch = templist;
                    rvStoreList.setVisibility(View.VISIBLE);
                    layShowNoData.setVisibility(View.GONE);
                } else {
                    rvStoreList.setVisibility(View.GONE);
                    layShowNoData.setVisibility(View.VISIBLE);
                }
            }
            // Redraws in both branches after a search completes.
            notifyDataSetChanged();
        } catch (Exception ex) {
            // Exceptions are printed and swallowed; the caller sees no error.
            ex.printStackTrace();
        }
    }

    // Define the callback
    public interface OnClickListener {
        void onClick(int position, StoreListResponse.StoreList storeList);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows show only the store image; the name is used only for search.
        Tools.displayImage(context, holder.ivStoreImage, storeListsSearch.get(position).getStoreImageUrl());

        // Set again on every bind since reused holders change position.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicks are ignored while no listener is set.
                if (onClickListener != null)
                    // Pass the clicked position and its item to the listener
                    onClickListener.onClick(position, storeListsSearch.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_offer_store, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Assigns ivStoreImage, which onBindViewHolder needs.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivStoreImage)
        ImageView ivStoreImage;

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
