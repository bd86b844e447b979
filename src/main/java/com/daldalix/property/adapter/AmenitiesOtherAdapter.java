/*
 * Fills a RecyclerView with exactly five rows of the other_amenities layout and binds no data into
 * them, so every row shows only what the layout itself contains.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class AmenitiesOtherAdapter extends RecyclerView.Adapter<AmenitiesOtherAdapter.view_other> {
    LayoutInflater layoutInflater;
    @Override
    public int getItemCount() {
        // The count is fixed at five, so the number of rows never depends on any data.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull view_other holder, int position) {

    }

    @NonNull
    @Override
    public view_other onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context each time a holder is created, so the
        // field only ever holds the latest one.
        layoutInflater=LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.other_amenities,parent,false);
        return new view_other(view);
    }

    public static class view_other extends RecyclerView.ViewHolder {
        public view_other(@NonNull View itemView) {
            super(itemView);
        }
    }
}
