/*
 * Shows the photos picked for a review in a RecyclerView, each row loading its image with Glide
 * from a local file path. The adapter reads the caller's list of paths directly, and upDateData
 * swaps in another list and redraws every row. A tap on a row's remove icon passes that row's path
 * to the listener from setUpInterface. Taking the path out of the list is left to that listener.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldalix.R;
import com.daldalix.utils.OnSingleClickListener;

import java.io.File;
import java.util.List;

/**
 * Photos picked for a new review, by local file path, each with a remove button. The listener
 * gets the path of the photo to remove.
 */
public class ReviewImageAdapter extends RecyclerView.Adapter<ReviewImageAdapter.ReviewImageHolder> {
    /**
     * Not final so upDateData can replace it; getItemCount and binding read it directly, so it
     * must never be null.
     */
    private List<String> list;
    private final Context context;
    private AgreementInterface agreementInterface;

    public ReviewImageAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public interface AgreementInterface {
        /**
         * Receives the row's file path rather than its position, so two equal paths in the list
         * look the same to the listener.
         */
        void clickRemove(String imgKey);
    }

    public void setUpInterface(AgreementInterface agreementInterface) {
        this.agreementInterface = agreementInterface;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void upDateData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ReviewImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_review_image_row, parent, false);
        return new ReviewImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewImageHolder holder, int position) {
        // Holders are recycled, so each bind sets a fresh click listener over the old one, and a
        // tap reports the path the row shows now.
        String path = list.get(position);
        // The image is read from local storage through a File built from the path, with the
        // request tied to the adapter's context.
        Glide.with(context).load(new File(path)).into(holder.iv_review_image);
        holder.iv_remove_image.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener is checked when the tap happens, so taps before setUpInterface do
                // nothing.
                if (agreementInterface != null) {
                    agreementInterface.clickRemove(path);
                }
            }
        });
    }

    /**
     * Looks up both image views once per holder so binding does not search the row each time.
     */
    public static class ReviewImageHolder extends RecyclerView.ViewHolder {
        ImageView iv_review_image;
        ImageView iv_remove_image;

        public ReviewImageHolder(@NonNull View itemView) {
            super(itemView);
            iv_review_image = itemView.findViewById(R.id.iv_review_image);
            iv_remove_image = itemView.findViewById(R.id.iv_remove_image);
        }
    }
}
