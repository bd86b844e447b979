/*
 * A RecyclerView adapter that shows three rows of floor_plan_layout. Each holder looks up its
 * floorImage view once, when it is created.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class LoopingViewAdapter extends RecyclerView.Adapter<LoopingViewAdapter.view_looping> {

    LayoutInflater layoutInflater;

    @Override
    public int getItemCount() {
        // The count is fixed at three, so exactly three floor-plan rows are laid out.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull LoopingViewAdapter.view_looping holder, int position) {

    }

    @NonNull
    @Override
    public LoopingViewAdapter.view_looping onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater=LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.floor_plan_layout,parent,false);
        return new view_looping(view);
    }

    public class view_looping extends RecyclerView.ViewHolder {
        ImageView imageView;
        public view_looping(@NonNull View itemView) {
            super(itemView);
            // The lookup runs once per holder rather than on every bind, so a recycled row does
            // not search its view tree again.
            this.imageView=itemView.findViewById(R.id.floorImage);
        }
    }
}
