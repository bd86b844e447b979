/*
 * Fills a list with five copies of the location image layout. Nothing is bound into the views and
 * there are no click handlers, so every row looks the same.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class LocationImageAdapter extends RecyclerView.Adapter<LocationImageAdapter.view_location> {

    LayoutInflater layoutInflater;

    @NonNull
    @Override
    public view_location onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.imagelocation, parent, false);
        return new view_location(view);
    }

    @Override
    public void onBindViewHolder(@NonNull view_location holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at five, independent of any data, and onBindViewHolder leaves each
        // row as inflated.
        return 5;
    }

    public class view_location extends RecyclerView.ViewHolder {
        public view_location(@NonNull View itemView) {
            super(itemView);
        }
    }
}
