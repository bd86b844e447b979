/*
 * Holds a gallery image list: each Image carries one gallery_photo string, and the list sits
 * beside a status. Both classes implement Serializable, so the parsed list can go through Java
 * serialization intact.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GalleryImageResponse implements Serializable {

    @SerializedName("images")
    @Expose
    private List<Image> images;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Image> getImages() {
        return images;
    }

    public String getStatus() {
        return status;
    }

    public static class Image implements Serializable {

        @SerializedName("gallery_photo")
        @Expose
        private String galleryPhoto;

        public String getGalleryPhoto() {
            return galleryPhoto;
        }

    }
}
