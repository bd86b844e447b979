/*
 * Shows the photos of one review, one image per row, for the nested list that each review row
 * creates. The photo list is fixed when the adapter is built; getItemCount and every bind read it
 * directly, and each bind either loads the row's URL through Tools.displayImage or clears the
 * image.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.ReviewItem;
import com.daldalix.utils.Tools;

import java.util.List;

public class ReviewImagesAdapter extends RecyclerView.Adapter<ReviewImagesAdapter.view_review_images> {
    /**
     * One entry per row; getItemCount returns its size, so a null list throws as soon as the
     * RecyclerView asks for the count.
     */
    List<ReviewItem.ReviewPhotos> reviewPhoto;
    Context context;

    public ReviewImagesAdapter(Context context, List<ReviewItem.ReviewPhotos> reviewPhoto) {
        this.context = context;
        this.reviewPhoto = reviewPhoto;
    }

    @Override
    public int getItemCount() {
        return reviewPhoto.size();
    }

    @NonNull
    @Override
    public view_review_images onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_review_images, parent, false);
        return new view_review_images(view);
    }

    @Override
    public void onBindViewHolder(@NonNull view_review_images holder, int position) {
        // An empty URL skips the load and clears the ImageView. A null URL throws here.
        if (!reviewPhoto.get(position).getImgUrl().equals("")) {
            Tools.displayImage(context, holder.iv_select_image, reviewPhoto.get(position).getImgUrl());
        } else {
            holder.iv_select_image.setImageDrawable(null);
        }
    }

    /**
     * Holds the row's single ImageView, found once when the holder is created.
     */
    public static class view_review_images extends RecyclerView.ViewHolder {
        ImageView iv_select_image;

        public view_review_images(@NonNull View itemView) {
            super(itemView);
            iv_select_image = itemView.findViewById(R.id.iv_select_image);
        }
    }
}
