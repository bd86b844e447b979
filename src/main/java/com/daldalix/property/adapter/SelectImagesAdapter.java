/*
 * Shows gallery images as rows and opens a tapped image in an ImageViewFragment shown as a dialog
 * fragment. The list comes from the constructor or from updateData, which swaps the reference and
 * redraws every row. Each bind loads the row's image URL through Tools.displayImage and sets a
 * click that reads the URL when tapped. The hosting context has to be a GalleryActivity, because
 * the click casts it to reach its fragment manager.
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
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.property.activity.GalleryActivity;
import com.daldalix.property.response.GalleryItem;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class SelectImagesAdapter extends RecyclerView.Adapter<SelectImagesAdapter.view_select_images> {
    List<GalleryItem.GalleryImagesItem> galleryImages;
    Context context;
    LayoutInflater layoutInflater;
    Integer selectedPosition=0;

    public SelectImagesAdapter(List<GalleryItem.GalleryImagesItem> galleryImages, Context context) {
        this.galleryImages = galleryImages;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return galleryImages.size();
    }

    public void updateData(List<GalleryItem.GalleryImagesItem> galleryImages) {
        this.galleryImages=galleryImages;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull view_select_images holder, int position) {

        Tools.displayImage(context, holder.iv_select_image, galleryImages.get(position).getImgUrl());
        // Setting the listener replaces the one from a previous bind of a recycled row, so a tap
        // opens the URL at the position from its latest bind.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ImageViewFragment alertDialogFullImageView_bottom = new ImageViewFragment(galleryImages.get(position).getImgUrl(), false, true);
                // The cast throws ClassCastException if the adapter was built with any context
                // other than a GalleryActivity.
                alertDialogFullImageView_bottom.show(((GalleryActivity)context).getSupportFragmentManager(), "");
            }
        });
    }

    @NonNull
    @Override
    public view_select_images onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.select_image, parent, false);
        return new view_select_images(view);
    }

    public static class view_select_images extends RecyclerView.ViewHolder {
        ImageView iv_select_image;

        public view_select_images(@NonNull View itemView) {
            super(itemView);
            iv_select_image = itemView.findViewById(R.id.iv_select_image);
        }
    }
}
