/*
 * Fills review rows with the reviewer name, date, message, the rating as text and as stars, and a
 * horizontal strip of photos when the review has any. Each bind builds a fresh ReviewImagesAdapter
 * over that review's photo list and gives it to the row's nested RecyclerView. The thumb icons
 * only change tint when tapped, and each listener closes over its own holder, so a tap tints only
 * that row.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.ReviewItem;

import java.util.List;

public class ReviewFragmentAdapter extends RecyclerView.Adapter<ReviewFragmentAdapter.view_review_fragment> {
    List<ReviewItem> reviewItems;
    Context context;
    LayoutInflater layoutInflater;

    public ReviewFragmentAdapter(Context context, List<ReviewItem> reviewItems) {
        this.context = context;
        this.reviewItems = reviewItems;
    }

    @Override
    public int getItemCount() {
        return reviewItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull view_review_fragment holder, int position) {
        ReviewItem reviewItem = reviewItems.get(position);
        holder.reviewName.setText(reviewItem.getUserName());
        holder.reviewDate.setText(reviewItem.getReviewDate());
        holder.reviewMessage.setText(reviewItem.getReviewMessage());
        holder.reviewRating.setText(reviewItem.getReviewRating());
        // The same rating string feeds both the text and the stars, so it must parse as a float:
        // "4.5" gives four and a half stars, while text such as "" throws NumberFormatException.
        holder.rating.setRating(Float.parseFloat(reviewItem.getReviewRating()));
        // The photo strip shows only for a non-null list with at least one photo; otherwise GONE
        // hides it so it takes no space.
        if (reviewItems.get(position).getReviewPhoto() != null && reviewItems.get(position).getReviewPhoto().size() > 0) {
            holder.rvReviewImages.setVisibility(View.VISIBLE);
            // A new horizontal LayoutManager and a new adapter are set on every bind, so a
            // recycled row never keeps the previous review's photos.
            holder.rvReviewImages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ReviewImagesAdapter reviewImagesAdapter = new ReviewImagesAdapter(context, reviewItems.get(position).getReviewPhoto());
            holder.rvReviewImages.setAdapter(reviewImagesAdapter);
        } else {
            holder.rvReviewImages.setVisibility(View.GONE);
        }
            // A thumb choice lives only in the icon tints. Nothing is written back to the review,
            // so the tints are cleared on each bind and a choice is not kept once the row is recycled.
            holder.clickThumbUp.clearColorFilter();
            holder.clickThumbDown.clearColorFilter();
            holder.clickThumbUp.setOnClickListener(view -> {
                // Up takes the dashboard color and down turns black; the down listener below does
                // the reverse, so only one thumb is highlighted at a time.
                holder.clickThumbUp.setColorFilter(context.getResources().getColor(R.color.credaiPropertyDashBoard));
                holder.clickThumbDown.setColorFilter(context.getResources().getColor(R.color.Black));
            });
            holder.clickThumbDown.setOnClickListener(view -> {
                holder.clickThumbUp.setColorFilter(context.getResources().getColor(R.color.Black));
                holder.clickThumbDown.setColorFilter(context.getResources().getColor(R.color.credaiPropertyDashBoard));
            });

    }

    @NonNull
    @Override
    public view_review_fragment onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.review_layout, parent, false);
        return new view_review_fragment(view);
    }

    /**
     * Looks up each child view once when the holder is created, so each bind only sets values.
     */
    public static class view_review_fragment extends RecyclerView.ViewHolder {
        TextView reviewName, reviewDate, reviewMessage, reviewRating;
        RatingBar rating;
        ImageView clickThumbUp, clickThumbDown;
        RecyclerView rvReviewImages;

        public view_review_fragment(@NonNull View itemView) {
            super(itemView);
            rvReviewImages = itemView.findViewById(R.id.rvReviewImages);
            clickThumbDown = itemView.findViewById(R.id.clickThumbDown);
            clickThumbUp = itemView.findViewById(R.id.clickThumbUp);
            reviewName = itemView.findViewById(R.id.tvReviewName);
            reviewDate = itemView.findViewById(R.id.tvReviewDate);
            reviewMessage = itemView.findViewById(R.id.tvReviewMessage);
            reviewRating = itemView.findViewById(R.id.tvReviewRating);
            rating = itemView.findViewById(R.id.tvRating);
        }
    }
}
