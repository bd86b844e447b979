/*
 * Shows five cards in card_common_filter, the layout the furnishing filter also uses.
 * onBindViewHolder sets nothing, so every card looks exactly as inflated, and no data or selection
 * is held.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class FilterPostedAdapter extends RecyclerView.Adapter<FilterPostedAdapter.view_filter_posted> {

     LayoutInflater layoutInflater;


    @NonNull
    @Override
    public view_filter_posted onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.card_common_filter, parent, false);
        return new view_filter_posted(view);
    }

    @Override
    public void onBindViewHolder(@NonNull view_filter_posted holder, int position) {

    }


    @Override
    public int getItemCount() {
        // The count is fixed at five with no list behind it, so this value alone sets how many
        // cards appear.
        return 5;
    }

    public class view_filter_posted extends RecyclerView.ViewHolder {
        public view_filter_posted(@NonNull View itemView) {
            super(itemView);
        }
    }


}
