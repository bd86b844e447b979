/*
 * Shows one thumbnail per gallery item, taken from the first URL in that item's image list.
 * Tapping any card starts GalleryActivity. The intent carries the whole item list as a
 * serializable extra and the tapped index as a string, so that activity gets every item and knows
 * which one to open.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.activity.GalleryActivity;
import com.daldalix.property.response.GalleryItem;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.view_gallery>{
    Context context;
    LayoutInflater layoutInflater;
    List<GalleryItem> galleryItems;

    public GalleryAdapter(Context context, List<GalleryItem> galleryItems) {
        this.context = context;
        this.galleryItems = galleryItems;
    }

    @NonNull
    @Override
    public view_gallery onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.gallery_image_house,parent,false);
        return new view_gallery(view);

    }

    @Override
    public void onBindViewHolder(@NonNull view_gallery holder, final int position) {
        final GalleryItem galleryItem = galleryItems.get(position);
        // If the image list is null or empty, or the first URL is null or blank, this card's image
        // view is left empty and keeps whatever visibility it already had.
        holder.galleryImage.setImageDrawable(null);
        if (galleryItem.getGalleryImages() != null && !galleryItem.getGalleryImages().isEmpty()) {
            if (galleryItem.getGalleryImages().get(0).getImgUrl() != null && !galleryItem.getGalleryImages().get(0).getImgUrl().trim().isEmpty()) {
                Tools.displayImage(context, holder.galleryImage, galleryItem.getGalleryImages().get(0).getImgUrl());
                // Makes the card visible whenever an image was loaded, whatever visibility a
                // recycled holder had.
                holder.galleryImage.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle args = new Bundle();
                // The cast requires the list object itself to be Serializable (an ArrayList is);
                // any other List type throws ClassCastException here.
                args.putSerializable("gallery", (Serializable) galleryItems);
                Intent intent = new Intent(context, GalleryActivity.class);
                // The index is sent as a String, e.g. position 3 becomes "3", so the receiving
                // activity must read it as a string extra.
                intent.putExtra("imagePosition", String.valueOf(position));
                intent.putExtras(args);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return galleryItems.size();
    }

    public static class  view_gallery extends RecyclerView.ViewHolder {
        ImageView galleryImage;
        public view_gallery(@NonNull View itemView) {
            super(itemView);
            galleryImage = itemView.findViewById(R.id.tvGalleryImg);
        }
    }
}
