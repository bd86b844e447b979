/*
 * Gson model of one gallery: a title and a list of image entries, each of which holds only
 * img_url.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One gallery of a property: a title and its images.
 */
public class GalleryItem implements Serializable {
    @Expose
    @SerializedName("gallery_title")
    private String galleryTitle;
    /**
     * Stays null when gallery_images is absent, so callers check before iterating.
     */
    @Expose
    @SerializedName("gallery_images")
    private List<GalleryImagesItem> galleryImages;

    public String getGalleryTitle() {
        return galleryTitle;
    }

    public List<GalleryImagesItem> getGalleryImages() {
        return galleryImages;
    }

    public static class GalleryImagesItem implements Serializable {
        @Expose
        @SerializedName("img_url")
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
