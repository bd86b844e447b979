/*
 * A RecyclerView adapter that always reports five rows. Each row is a new inflation of the
 * explore_location_price layout, and onBindViewHolder changes nothing on the row.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class LocationPriceAdapter extends RecyclerView.Adapter<LocationPriceAdapter.view_price> {

    LayoutInflater layoutInflater;

    @Override
    public int getItemCount() {
        // The count is a constant, so five rows appear whatever data the hosting screen has.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationPriceAdapter.view_price holder, int position) {

    }

    @NonNull
    @Override
    public LocationPriceAdapter.view_price onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the RecyclerView's layout
        // params while RecyclerView does the attaching itself.
        layoutInflater=LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.explore_location_price,parent,false);
        return new view_price(view);
    }

    public static class view_price extends RecyclerView.ViewHolder {
        public view_price(@NonNull View itemView) {
            super(itemView);
        }
    }
}
