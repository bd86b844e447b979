/*
 * Shows six furnishing filter cards using the shared card_common_filter layout. onBindViewHolder
 * sets nothing, so each card keeps the content its layout defines, and the adapter holds no data
 * and no selection.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class FilterFurnishingAdapter extends RecyclerView.Adapter<FilterFurnishingAdapter.view_filter_furnishing> {

    LayoutInflater layoutInflater;

    @NonNull
    @Override
    public view_filter_furnishing onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.card_common_filter, parent, false);
        return new view_filter_furnishing(view);
    }

    @Override
    public void onBindViewHolder(@NonNull view_filter_furnishing holder, int position) {

    }


    @Override
    public int getItemCount() {
        // The count is fixed and has no list behind it, so changing the number of cards means
        // changing this value.
        return 6;
    }

    public class view_filter_furnishing extends RecyclerView.ViewHolder {
        public view_filter_furnishing(@NonNull View itemView) {
            super(itemView);
        }
    }


}
