/*
 * Shows offer categories as rows with a name and an image, and filters them by short name. The
 * full list is kept unchanged, while a second reference holds the list the rows are drawn from.
 * search points that second reference at either the full list or a filtered copy, and the item
 * count and each bind read only from it. A row click passes the row position and its category to
 * the listener set through setOnClickListener.
 */
package com.daldalix.offer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.offer.responses.CategoryListResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.ArrayList;

public class OfferCategoryAdapter extends RecyclerView.Adapter<OfferCategoryAdapter.ViewHolder> {

    private final Context context;
    /**
     * Final, so every search filters from the list given to the constructor.
     */
    private final ArrayList<CategoryListResponse.CategoryList> categoryList;
    /**
     * Starts as the same object as categoryList, and search replaces it with a filtered copy only
     * when there is at least one match.
     */
    private ArrayList<CategoryListResponse.CategoryList> categoryListSearch;

    private OnClickListener onClickListener;

    public OfferCategoryAdapter(Context context, ArrayList<CategoryListResponse.CategoryList> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
        this.categoryListSearch = categoryList;
    }

    @Override
    public int getItemCount() {
        // A failure, such as a list that was never given, is printed and the count falls back to
        // 0, which shows an empty list.
        try {
            return categoryListSearch.size();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Matches on short name and switches between the category list and the no-data layout.
     */
    public void search(CharSequence charSequence, LinearLayout layShowNoData, RecyclerView rvCategory) {
        try {
            String query = charSequence.toString().trim();
            // Trimmed input that is empty restores the full list.
            if (query.isEmpty()) {
                categoryListSearch = categoryList;
                rvCategory.setVisibility(View.VISIBLE);
                layShowNoData.setVisibility(View.GONE);
            } else {
                ArrayList<CategoryListResponse.CategoryList> templist = new ArrayList<>();
                boolean findData = false;
                for (CategoryListResponse.CategoryList listData : categoryList) {
                    // Case-insensitive substring test: "FOO" and "oo" both match a short name of
                    // "Food".
                    if (listData.getShortName().toLowerCase().contains(query.toLowerCase())) {
                        templist.add(listData);
                        findData = true;
                    }
                }
                // When nothing matches, only the views' visibility changes and the drawn list
                // keeps its previous contents.
                if (findData) {
                    categoryListSearch = templist;
                    rvCategory.setVisibility(View.VISIBLE);
                    layShowNoData.setVisibility(View.GONE);
                } else {
                    rvCategory.setVisibility(View.GONE);
                    layShowNoData.setVisibility(View.VISIBLE);
                }
            }
            // Runs in both branches, so the rows are redrawn after any successful search.
            notifyDataSetChanged();
        } catch (Exception ex) {
            // Exceptions are printed and swallowed, leaving the adapter's state as it was.
            ex.printStackTrace();
        }
    }

    // Define the callback
    public interface OnClickListener {
        void onClick(int position, CategoryListResponse.CategoryList categoryList);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvCategoryName.setText(categoryListSearch.get(position).getShortName());
        // The image URL comes from the same drawn-list entry as the name, so both always describe
        // one category.
        Tools.displayImage(context, holder.ivCategoryImage, categoryListSearch.get(position).getImageUrl());

        // Set again on each bind because a reused holder comes back for a different position.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicks do nothing until a listener is set.
                if (onClickListener != null)
                    // Pass the clicked position and its item to the listener
                    onClickListener.onClick(position, categoryListSearch.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_offer_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Assigns the holder's @BindView fields, which onBindViewHolder reads.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    /**
     * Package-private fields let the binding class in this package assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.ivCategoryImage)
        ImageView ivCategoryImage;

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
