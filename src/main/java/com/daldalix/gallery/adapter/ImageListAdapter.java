/*
 * Binds each image of an album into a grid cell, loading its photo through Tools.displayImage, and
 * reports taps through an optional listener set with onSetUp.
 */
package com.daldalix.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.GalleryImageResponse;
import com.daldalix.utils.Tools;

import java.util.List;

/**
 * The photos of one album as a grid. A tap reports the photo's position with the whole list, so
 * the viewer can open there.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageHolder> {

    private final Context context;
    /**
     * The caller's list is stored as given, not copied.
     */
    private final List<GalleryImageResponse.Image> images;
    /**
     * Null until onSetUp is called; taps before then do nothing.
     */
    private OnAdapterClcik onAdapterClcik;

    public ImageListAdapter(Context context, List<GalleryImageResponse.Image> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_new_gallery_images, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Tools.displayImage(context, holder.image, images.get(position).getGalleryPhoto());
        // A new listener is set on every bind because the holder is recycled for other positions.
        holder.image.setOnClickListener(v -> {
            if (onAdapterClcik != null) {
                // The position is read at tap time rather than taken from the bind, so the index
                // matches the list even if rows have moved since; the whole list is passed so the
                // receiver can page through it.
                onAdapterClcik.onIamgeClick(holder.getAdapterPosition(), images);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return images == null ? 0 : images.size();
    }

    /**
     * Replaces any earlier listener; passing null turns tap reports off.
     */
    public void onSetUp(OnAdapterClcik onAdapterClcik) {
        this.onAdapterClcik = onAdapterClcik;
    }

    public interface OnAdapterClcik {
        void onIamgeClick(int position, List<GalleryImageResponse.Image> galleryList);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
