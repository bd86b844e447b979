/*
 * A RecyclerView adapter that always shows five rows of the explore_location_feedaback layout.
 * onBindViewHolder leaves each row exactly as it was inflated.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class LocationReviewAdapter extends RecyclerView.Adapter<LocationReviewAdapter.view_location_review> {

    LayoutInflater layoutInflater;

    @Override
    public int getItemCount() {
        // The count is fixed at five and is not tied to any list.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationReviewAdapter.view_location_review holder, int position) {

    }

    @NonNull
    @Override
    public LocationReviewAdapter.view_location_review onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater=LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.explore_location_feedaback,parent,false);
        return new view_location_review(view);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter that created it.
     */
    public class view_location_review extends RecyclerView.ViewHolder {
        public view_location_review(@NonNull View itemView) {
            super(itemView);
        }
    }
}
