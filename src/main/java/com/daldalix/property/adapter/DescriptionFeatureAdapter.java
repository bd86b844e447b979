/*
 * Fills a RecyclerView with exactly five rows of the woodlandlayout layout and binds nothing into
 * them, so each row shows the layout's own content.
 */
package com.daldalix.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

public class DescriptionFeatureAdapter extends RecyclerView.Adapter<DescriptionFeatureAdapter.view_feature> {

    LayoutInflater layoutInflater;
    @Override
    public int getItemCount() {
        // The row count is fixed at five and does not depend on any list.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull view_feature holder, int position) {

    }

    @NonNull
    @Override
    public view_feature onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context for each new holder; the field keeps
        // only the most recent one.
        layoutInflater=LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.woodlandlayout,parent,false);
        return new view_feature(view);
    }

    /**
     * An inner class with no fields, so each holder also keeps a reference to its adapter.
     */
    public class view_feature extends RecyclerView.ViewHolder {
        public view_feature(@NonNull View itemView) {
            super(itemView);
        }
    }
}
