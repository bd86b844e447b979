/*
 * Describes a Gson-mapped JSON reply with data, notification_track and status, where data carries
 * a success flag and a list of store entries. Each store entry holds name, slug, link, image link,
 * description, two colour strings, a display order, a popularity value and a campaign id, all
 * copied from the JSON without checks. Absent keys leave fields null, and every class is
 * Serializable.
 */
package com.daldalix.offer.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreListResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("notification_track")
    @Expose
    private String notificationTrack;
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

    /**
     * Pairs the success flag with the store list; each stays null when its key is missing.
     */
    public class Data implements Serializable {

        @SerializedName("success")
        @Expose
        private Boolean success;
        /**
         * Stays null when store_list is absent, so check it before iterating.
         */
        @SerializedName("store_list")
        @Expose
        private ArrayList<StoreList> storeList = null;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public ArrayList<StoreList> getStoreList() {
            return storeList;
        }

        public void setStoreList(ArrayList<StoreList> storeList) {
            this.storeList = storeList;
        }

    }
    /**
     * Unlike Data, StoreList is a static nested class, so it can be created and serialized without
     * an enclosing StoreListResponse, for example with new StoreListResponse.StoreList().
     */
    public static class StoreList implements Serializable{
        /**
         * A String field also accepts a JSON number: a campaign_id of 42 is read by Gson as "42".
         */
        @SerializedName("campaign_id")
        @Expose
        private String campaignId;
        /**
         * color_1 and color_2 are stored as raw strings; nothing here parses or validates them as
         * colours.
         */
        @SerializedName("color_1")
        @Expose
        private String color1;
        @SerializedName("color_2")
        @Expose
        private String color2;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Boxed, so an absent display_order reads as null; Gson also accepts a quoted number such
         * as "2".
         */
        @SerializedName("display_order")
        @Expose
        private Integer displayOrder;
        /**
         * An Integer, not a Boolean: the JSON must send a number such as 1 or 0, and a JSON true
         * here makes Gson fail the parse.
         */
        @SerializedName("is_popular_store")
        @Expose
        private Integer isPopularStore;
        @SerializedName("store_image_url")
        @Expose
        private String storeImageUrl;
        @SerializedName("store_name")
        @Expose
        private String storeName;
        @SerializedName("store_slug")
        @Expose
        private String storeSlug;
        @SerializedName("store_url")
        @Expose
        private String storeUrl;

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getColor1() {
            return color1;
        }

        public void setColor1(String color1) {
            this.color1 = color1;
        }

        public String getColor2() {
            return color2;
        }

        public void setColor2(String color2) {
            this.color2 = color2;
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

        public Integer getIsPopularStore() {
            return isPopularStore;
        }

        public void setIsPopularStore(Integer isPopularStore) {
            this.isPopularStore = isPopularStore;
        }

        public String getStoreImageUrl() {
            return storeImageUrl;
        }

        public void setStoreImageUrl(String storeImageUrl) {
            this.storeImageUrl = storeImageUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreSlug() {
            return storeSlug;
        }

        public void setStoreSlug(String storeSlug) {
            this.storeSlug = storeSlug;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

    }
}
