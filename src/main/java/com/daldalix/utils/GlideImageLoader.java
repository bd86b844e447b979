/*
 * Loads one image URL into ImageViews with Glide for the scroll gallery's MediaLoader contract,
 * handling both the full image and its thumbnail. The constructor picks the options used for
 * thumbnails: a banner placeholder, or a logo placeholder plus a fixed decode size. Both load
 * paths report only success through the callback; a failed load never calls it.
 */
package com.daldalix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daldalix.R;
import com.daldalix.utils.scrollGalleryView.loader.MediaLoader;

public class GlideImageLoader implements MediaLoader {

    private final String url;
    private final RequestOptions requestOptions;
    /**
     * Set only by the three-argument constructor and used solely through the override in
     * requestOptions.
     */
    private int width;
    private int height;

    public GlideImageLoader(String url) {
        this.url = url;
        // No size override here, so Glide sizes the thumbnail to its target view.
        this.requestOptions = new RequestOptions().placeholder(R.drawable.banner_placeholder);
    }

    public GlideImageLoader(String url,int width,int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        // Forces the decoded bitmap size, e.g. 200 by 200, whatever the thumbnail view's size.
        this.requestOptions = new RequestOptions().placeholder(R.drawable.logo)
                .override(width,height);
    }

    @Override
    public boolean isImage() {
        return true;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
        RequestManager manager = Glide.with(context);
        // The stored requestOptions are not applied to the full image, so it gets neither a
        // placeholder nor a size override.
        manager.applyDefaultRequestOptions(new RequestOptions())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's own failure handling; the callback is not
                        // called.
                        return false;

                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess();
                        // Returning false lets Glide put the drawable into the view itself; the
                        // callback runs just before that.
                        return false;
                    }

                })
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView,
                              SuccessCallback callback) {
        RequestManager manager = Glide.with(context);
        // Unlike loadMedia, this applies the placeholder and optional override chosen in the
        // constructor.
        manager.load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess();
                        return false;
                    }
                })
                .into(thumbnailView);
    }
}
