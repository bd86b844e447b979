package com.daldalix.utils.scrollGalleryView.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one gallery item (picture or video) and its thumbnail into image views. */
public interface MediaLoader {

    boolean isImage();

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /** Told once the media is shown. */
    interface SuccessCallback {
        void onSuccess();
    }
}
