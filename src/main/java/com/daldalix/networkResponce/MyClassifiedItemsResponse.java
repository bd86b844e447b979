/*
 * Models a JSON reply that lists classified items together with a status, an error message and a
 * flag. Gson writes each private field by reflection from the key named in its @SerializedName and
 * calls no setter, and the getters return what was read. Both classes implement Serializable, so a
 * parsed reply, its list and every ListedItem in it can go through Java serialization as one
 * object graph.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MyClassifiedItemsResponse implements Serializable {

    /**
     * A primitive boolean, so when the key is missing the field stays false and the reply reads
     * the same as an explicit false.
     */
    @SerializedName("add_buy_sell")
    @Expose
    private boolean add_buy_sell;
    @SerializedName("error_message")
    @Expose
    private String error_message;
    /**
     * Stays null, not an empty list, when the reply has no listed_items key, so callers must check
     * it before iterating.
     */
    @SerializedName("listed_items")
    @Expose
    private List<ListedItem> listedItems;
    @SerializedName("status")
    @Expose
    private String status;

    public boolean isAdd_buy_sell() {
        return add_buy_sell;
    }

    public String getError_message() {
        return error_message;
    }

    public List<ListedItem> getListedItems() {
        return listedItems;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Must stay Serializable, because Java serialization of the outer object throws
     * NotSerializableException if any element reached through listedItems is not.
     */
    public static class ListedItem implements Serializable {

        @SerializedName("classified_add_title")
        @Expose
        private String classifiedAddTitle;
        @SerializedName("classified_brand_name")
        @Expose
        private String classifiedBrandName;
        @SerializedName("classified_category_id")
        @Expose
        private String classifiedCategoryId;
        @SerializedName("classified_describe_selling")
        @Expose
        private String classifiedDescribeSelling;
        /**
         * Kept as the raw JSON text, so any arithmetic or sorting on price needs the caller to
         * parse it first.
         */
        @SerializedName("classified_expected_price")
        @Expose
        private String classifiedExpectedPrice;
        @SerializedName("classified_features")
        @Expose
        private String classifiedFeatures;
        @SerializedName("classified_manufacturing_year")
        @Expose
        private String classifiedManufacturingYear;
        @SerializedName("classified_master_id")
        @Expose
        private String classifiedMasterId;
        @SerializedName("classified_sub_category_id")
        @Expose
        private String classifiedSubCategoryId;
        @SerializedName("classified_category_name")
        @Expose
        private String classified_category_name;
        @SerializedName("classifield_specification")
        @Expose
        private String classifieldSpecification;
        /**
         * image_url_old, image_url and images are three separate keys, and each getter returns
         * only its own field, with no fallback from one to another.
         */
        @SerializedName("image_url_old")
        @Expose
        private String imageUrlOld;
        @SerializedName("image_url")
        @Expose
        private String image_url;
        /**
         * Null when the key is absent; when present, Gson builds it as an ArrayList of strings in
         * reply order.
         */
        @SerializedName("images")
        @Expose
        private List<String> images;
        /**
         * Kept as text and not parsed as a date here, so its format is whatever the reply sends.
         */
        @SerializedName("item_added_date")
        @Expose
        private String itemAddedDate;
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("product_type")
        @Expose
        private String productType;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        /**
         * societyId and userId are strings, so identifiers must be compared with equals, not ==.
         */
        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_pic")
        @Expose
        private String user_profile_pic;

        public String getClassifiedAddTitle() {
            return classifiedAddTitle;
        }

        public String getClassifiedBrandName() {
            return classifiedBrandName;
        }

        public String getClassifiedCategoryId() {
            return classifiedCategoryId;
        }

        public String getClassifiedDescribeSelling() {
            return classifiedDescribeSelling;
        }

        public String getClassifiedExpectedPrice() {
            return classifiedExpectedPrice;
        }

        public String getClassifiedFeatures() {
            return classifiedFeatures;
        }

        public String getClassifiedManufacturingYear() {
            return classifiedManufacturingYear;
        }

        public String getClassifiedMasterId() {
            return classifiedMasterId;
        }

        public String getClassifiedSubCategoryId() {
            return classifiedSubCategoryId;
        }

        public String getClassified_category_name() {
            return classified_category_name;
        }

        public String getClassifieldSpecification() {
            return classifieldSpecification;
        }

        public String getImageUrlOld() {
            return imageUrlOld;
        }

        public String getImage_url() {
            return image_url;
        }

        public List<String> getImages() {
            return images;
        }

        public String getItemAddedDate() {
            return itemAddedDate;
        }

        public String getLocation() {
            return location;
        }

        public String getProductType() {
            return productType;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

    }
}
