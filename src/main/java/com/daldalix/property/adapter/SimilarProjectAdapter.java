/*
 * Shows a fixed strip of five similar-project cards that carry no data of their own; tapping any
 * card starts ViewAllPropertyActivity. Rows are inflated from the simillarprojects layout, and
 * binding only attaches the click.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.activity.ViewAllPropertyActivity;

public class SimilarProjectAdapter extends RecyclerView.Adapter<SimilarProjectAdapter.view_similar> {
    Context context;
    LayoutInflater layoutInflater;

    public SimilarProjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so the list always shows five identical cards, whatever data is
        // loaded elsewhere.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull view_similar holder, int position) {
        holder.cardSimillarClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every card starts the same screen with no extras, so the tapped position is not
                // passed on.
                context.startActivity(new Intent(context, ViewAllPropertyActivity.class));
            }
        });
    }

    @NonNull
    @Override
    public view_similar onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.simillarprojects, parent, false);
        return new view_similar(view);
    }

    public static class view_similar extends RecyclerView.ViewHolder {
        CardView cardSimillarClick;

        public view_similar(@NonNull View itemView) {
            super(itemView);
            cardSimillarClick = itemView.findViewById(R.id.cardSimillarClick);
        }
    }
}
