/*
 * Fills one section's photo grid. Each cell loads its photo with Tools.displayImage and, when
 * tapped, passes its position to galleryItem. NewGalleryAdapter makes one of these per section
 * bind and sets galleryItem to open GalleryViewActivity at that photo.
 */
package com.daldalix.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.utils.Tools;

import java.util.List;

public class NewGalleryImagesAdapter extends RecyclerView.Adapter {

    public final List<EventDetailsDataResponse.Gallery> items;
    public final Context context;
    /**
     * Must be non-null before any photo is tapped, because the click listener calls it directly.
     */
    public GalleryItem galleryItem;

    public interface GalleryItem {
        void onImageClick(int position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class OriginalViewHolder extends RecyclerView.ViewHolder {


        public final ImageView image;

        public OriginalViewHolder(final View v) {
            super(v);
            this.image = v.findViewById(R.id.image);
        }
    }

    public NewGalleryImagesAdapter(final List<EventDetailsDataResponse.Gallery> list, final Context context) {
        this.items = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates OriginalViewHolder.
        OriginalViewHolder originalViewHolder = (OriginalViewHolder) viewHolder;
        ImageView imageView = originalViewHolder.image;
        String galleryPhoto = this.items.get(position).getGalleryPhoto();
        Tools.displayImage(context, imageView, galleryPhoto);
        // The listener keeps the bind-time position and is replaced each time the cell is bound
        // again.
        originalViewHolder.image.setOnClickListener(v -> {
            galleryItem.onImageClick(position);
        });
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_gallery_images, parent, false);
        return new OriginalViewHolder(view);
    }


}
