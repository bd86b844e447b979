/*
 * Shows five bathroom filter cards using the card_bathroom_filter layout. onBindViewHolder sets
 * nothing, so each card stays exactly as inflated, and the adapter holds no data and no selection.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class FilterBathroomAdapter extends RecyclerView.Adapter<FilterBathroomAdapter.view_filter_bathroom> {

    LayoutInflater layoutInflater;

    @NonNull
    @Override
    public view_filter_bathroom onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.card_bathroom_filter, parent, false);
        return new view_filter_bathroom(view);
    }

    @Override
    public void onBindViewHolder(@NonNull view_filter_bathroom holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed and has no list behind it, so the number of cards changes only
        // here.
        return 5;
    }

    public class view_filter_bathroom extends RecyclerView.ViewHolder {
        public view_filter_bathroom(@NonNull View itemView) {
            super(itemView);
        }
    }
}
