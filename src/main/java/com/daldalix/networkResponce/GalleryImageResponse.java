package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GalleryImageResponse {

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

    public static class Image {
    }
}
