/*
 * Describes a JSON reply for Gson: a top-level object with data, notification_track and status,
 * where data carries a success flag and a list of category entries. Each @SerializedName ties a
 * field to its JSON key, and @Expose matters only when Gson is configured to require it. Keys
 * missing from the JSON leave their fields null, and every class is Serializable so a parsed reply
 * can go through Java serialization.
 */
package com.daldalix.offer.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryListResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("notification_track")
    @Expose
    private String notificationTrack;
    /**
     * Boxed Integer, so a reply without status yields null rather than 0; unboxing it without a
     * check would throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getNotificationTrack() {
        return notificationTrack;
    }

    public void setNotificationTrack(String notificationTrack) {
        this.notificationTrack = notificationTrack;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public class CategoryList implements Serializable {

        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("category_slug")
        @Expose
        private String categorySlug;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Integer rather than int: a missing display_order reads as null, and Gson also accepts a
         * quoted number such as "3" here.
         */
        @SerializedName("display_order")
        @Expose
        private Integer displayOrder;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("short_name")
        @Expose
        private String shortName;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategorySlug() {
            return categorySlug;
        }

        public void setCategorySlug(String categorySlug) {
            this.categorySlug = categorySlug;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

    }


    public class Data implements Serializable {

        /**
         * Boxed Boolean, so an absent success key reads as null, which is neither true nor false.
         */
        @SerializedName("success")
        @Expose
        private Boolean success;
        /**
         * Starts null and stays null when category_list is absent, so callers get null rather than
         * an empty list and must check before iterating.
         */
        @SerializedName("category_list")
        @Expose
        private ArrayList<CategoryList> categoryList = null;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public ArrayList<CategoryList> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(ArrayList<CategoryList> categoryList) {
            this.categoryList = categoryList;
        }

    }
}
