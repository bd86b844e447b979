/*
 * Describes a Gson-mapped JSON reply holding data, notification_track, message and status, where
 * data carries a success flag and a list of offer entries. Each offer entry bundles store name and
 * image, coupon code, offer name, type, link, description and start and end dates, all taken from
 * the JSON as is. Keys absent from the JSON leave their fields null.
 */
package com.daldalix.offer.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryOfferListResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("notification_track")
    @Expose
    private String notificationTrack;
    /**
     * message has a getter but no setter, so only Gson's reflective field access fills it.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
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
     * Pairs the success flag with the offer list; success is a boxed Boolean, so an absent key
     * reads as null.
     */
    public class Data implements Serializable {

        @SerializedName("success")
        @Expose
        private Boolean success;
        /**
         * Stays null when offers_list is absent from the JSON, so a caller must check it before
         * iterating.
         */
        @SerializedName("offers_list")
        @Expose
        private ArrayList<OffersList> offersList = null;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public ArrayList<OffersList> getOffersList() {
            return offersList;
        }

        public void setOffersList(ArrayList<OffersList> offersList) {
            this.offersList = offersList;
        }

    }
    public class OffersList implements Serializable {

        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String for
         * text, a Double for numbers, a Boolean, an ArrayList for arrays or a LinkedTreeMap for
         * objects; callers must check the type before casting.
         */
        @SerializedName("app_tags")
        @Expose
        private Object appTags;
        @SerializedName("category_id")
        @Expose
        private Integer categoryId;
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * end_date, like start_date, is kept as a raw string; no format is checked or parsed here,
         * so any parsing is left to the caller.
         */
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * Integer ids read as null when absent, and a JSON number with a fraction, such as 7.5,
         * makes Gson fail the parse for this field.
         */
        @SerializedName("offer_id")
        @Expose
        private Integer offerId;
        @SerializedName("offer_name")
        @Expose
        private String offerName;
        @SerializedName("offer_type")
        @Expose
        private String offerType;
        /**
         * The numeric offer_typeid is stored separately from the offer_type string; this class
         * keeps no link between the two.
         */
        @SerializedName("offer_typeid")
        @Expose
        private Integer offerTypeid;
        @SerializedName("offer_url")
        @Expose
        private String offerUrl;
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("store_image_url")
        @Expose
        private String storeImageUrl;
        @SerializedName("store_name")
        @Expose
        private String storeName;

        public Object getAppTags() {
            return appTags;
        }

        public void setAppTags(Object appTags) {
            this.appTags = appTags;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public String getOfferName() {
            return offerName;
        }

        public void setOfferName(String offerName) {
            this.offerName = offerName;
        }

        public String getOfferType() {
            return offerType;
        }

        public void setOfferType(String offerType) {
            this.offerType = offerType;
        }

        public Integer getOfferTypeid() {
            return offerTypeid;
        }

        public void setOfferTypeid(Integer offerTypeid) {
            this.offerTypeid = offerTypeid;
        }

        public String getOfferUrl() {
            return offerUrl;
        }

        public void setOfferUrl(String offerUrl) {
            this.offerUrl = offerUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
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

    }
}
