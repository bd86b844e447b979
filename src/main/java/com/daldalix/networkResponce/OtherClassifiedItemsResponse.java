package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class OtherClassifiedItemsResponse implements Serializable {

    @SerializedName("listed_items")
    @Expose
    private List<ListedItem> listedItems;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ListedItem> getListedItems() {
        return listedItems;
    }

    public String getStatus() {
        return status;
    }

    public static class ListedItem implements Serializable {

        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("images")
        @Expose
        private List<String> images;

        public String getImageUrl() {
            return imageUrl;
        }

        public List<String> getImages() {
            return images;
        }

    }
}
