/*
 * Holds one decoded offers reply for Gson: a top-level status and notification track, plus a Data
 * block whose offers_list holds one OffersList per offer. Each field maps to the JSON key in its
 * @SerializedName, so renaming a Java field is harmless but changing the key string breaks the
 * mapping. @Expose only matters when the Gson instance is built to skip unexposed fields, and
 * every field here carries it. Data and OffersList are non-static inner classes, so building one
 * by hand needs an outer instance, as in response.new Data().
 */
package com.daldalix.offer.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreOfferResponse implements Serializable {

    /**
     * Null when the reply has no data key, so getData().getOffersList() needs a null check at each
     * step.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("notification_track")
    @Expose
    private String notificationTrack;
    /**
     * Boxed, so a reply without a status key leaves it null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Data getData() {
        return data;
    }

    public String getNotificationTrack() {
        return notificationTrack;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setNotificationTrack(String notificationTrack) {
        this.notificationTrack = notificationTrack;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Wraps the offers list with a success flag; getSuccess() returns null, not false, when the
     * key is missing.
     */
    public class Data implements Serializable {

        /**
         * Stays null rather than empty when offers_list is absent or null in the reply, so code
         * that iterates it must check first.
         */
        @SerializedName("offers_list")
        @Expose
        private ArrayList<OffersList> offersList = null;
        @SerializedName("success")
        @Expose
        private Boolean success;

        public ArrayList<OffersList> getOffersList() {
            return offersList;
        }

        public Boolean getSuccess() {
            return success;
        }

        public void setOffersList(ArrayList<OffersList> offersList) {
            this.offersList = offersList;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

    }

    /**
     * One offer as sent in offers_list; every field is optional and left null when its key is
     * missing.
     */
    public class OffersList implements Serializable {

        /**
         * offer_typeid and offer_type are separate keys, one numeric and one text, and nothing
         * here keeps them consistent with each other.
         */
        @SerializedName("offer_typeid")
        @Expose
        private Integer offerTypeid;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * start_date and end_date are kept as raw strings with no parsing or format check, so a
         * caller that compares them must parse them first.
         */
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("category_id")
        @Expose
        private Integer categoryId;
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("store_image_url")
        @Expose
        private String storeImageUrl;
        @SerializedName("offer_type")
        @Expose
        private String offerType;
        @SerializedName("tags")
        @Expose
        private String tags;
        @SerializedName("offer_name")
        @Expose
        private String offerName;
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("store_name")
        @Expose
        private String storeName;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * Boxed Integer like categoryId, so an offer missing offer_id yields null instead of 0.
         */
        @SerializedName("offer_id")
        @Expose
        private Integer offerId;

        @SerializedName("offer_url")
        @Expose
        private String offerUrl;

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getDescription() {
            return description;
        }

        public String getEndDate() {
            return endDate;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public String getOfferName() {
            return offerName;
        }

        public String getOfferType() {
            return offerType;
        }

        public Integer getOfferTypeid() {
            return offerTypeid;
        }

        public String getOfferUrl() {
            return offerUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStoreImageUrl() {
            return storeImageUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTags() {
            return tags;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public void setOfferName(String offerName) {
            this.offerName = offerName;
        }

        public void setOfferType(String offerType) {
            this.offerType = offerType;
        }

        public void setOfferTypeid(Integer offerTypeid) {
            this.offerTypeid = offerTypeid;
        }

        public void setOfferUrl(String offerUrl) {
            this.offerUrl = offerUrl;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStoreImageUrl(String storeImageUrl) {
            this.storeImageUrl = storeImageUrl;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

    }
}
