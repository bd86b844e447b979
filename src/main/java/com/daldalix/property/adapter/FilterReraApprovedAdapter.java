/*
 * Fills a list with five copies of the common filter card layout. Binding sets no data and adds no
 * click handling, so each row shows only what the layout itself defines.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class FilterReraApprovedAdapter extends RecyclerView.Adapter<FilterReraApprovedAdapter.view_filter_rera> {

    LayoutInflater layoutInflater;

    @NonNull
    @Override
    public view_filter_rera onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.card_common_filter,parent,false);
        return new view_filter_rera(view);
    }

    @Override
    public void onBindViewHolder(@NonNull view_filter_rera holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list always shows five cards regardless of any data.
        return 5;
    }

    public class view_filter_rera extends RecyclerView.ViewHolder {
        public view_filter_rera(@NonNull View itemView) {
            super(itemView);
        }
    }
}
