/*
 * Gson model of a buy-and-sell list reply: a status string and a list of posted items, each field
 * filled from the JSON key named in its SerializedName. A field whose key is missing keeps its
 * Java default, which is null for strings and lists and false for is_expire. Both classes
 * implement Serializable, so a whole reply or a single item can go into an Intent extra or a
 * Bundle.
 */
package com.daldalix.buysell.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BuySellListResponse implements Serializable {

    @SerializedName("listed_items")
    @Expose
    private List<ListedItem> listedItems;
    /**
     * The status is kept as the string the server sends; this class does not interpret it.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Returns the parsed list as it is, which is null when the reply had no listed_items key.
     */
    public List<ListedItem> getListedItems() {
        return listedItems;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One posted item. Every value except is_expire and images is kept as a string, including
     * prices, years and dates, so callers convert them as they need.
     */
    public static class ListedItem implements Serializable {

        @SerializedName("buy_sell_post_brand_name")
        @Expose
        private String buySellPostBrandName;
        @SerializedName("buy_sell_post_description")
        @Expose
        private String buySellPostDescription;
        /**
         * The expected price arrives as text, and no number parsing happens here.
         */
        @SerializedName("buy_sell_post_expected_price")
        @Expose
        private String buySellPostExpectedPrice;
        @SerializedName("buy_sell_post_features")
        @Expose
        private String buySellPostFeatures;
        @SerializedName("buy_sell_post_id")
        @Expose
        private String buySellPostId;
        /**
         * The manufacturing year is a string as well, so an empty or non-numeric value passes
         * through unchanged.
         */
        @SerializedName("buy_sell_post_manufacturing_year")
        @Expose
        private String buySellPostManufacturingYear;
        @SerializedName("buy_sell_post_specification")
        @Expose
        private String buySellPostSpecification;
        @SerializedName("buy_sell_post_title")
        @Expose
        private String buySellPostTitle;
        @SerializedName("classified_category_id")
        @Expose
        private String classifiedCategoryId;
        @SerializedName("classified_category_name")
        @Expose
        private String classifiedCategoryName;
        @SerializedName("classified_sub_category_id")
        @Expose
        private String classifiedSubCategoryId;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("image_url_old")
        @Expose
        private String imageUrlOld;
        /**
         * Image URLs come as a list of strings, alongside the single image_url and image_url_old
         * values.
         */
        @SerializedName("images")
        @Expose
        private List<String> images;
        @SerializedName("invoice_url")
        @Expose
        private String invoiceUrl;
        /**
         * A missing key leaves this false.
         */
        @SerializedName("is_expire")
        @Expose
        private boolean is_expire;
        @SerializedName("location")
        @Expose
        private String location;
        /**
         * Both dates stay in the format the server sends.
         */
        @SerializedName("post_added_date")
        @Expose
        private String postAddedDate;
        @SerializedName("post_expired_date")
        @Expose
        private String postExpiredDate;
        @SerializedName("priority_apply")
        @Expose
        private String priorityApply;
        @SerializedName("product_type")
        @Expose
        private String productType;
        /**
         * public_mobile and user_mobile_view are read from keys separate from user_mobile, and
         * each getter returns only its own key's value.
         */
        @SerializedName("public_mobile")
        @Expose
        private String public_mobile;
        @SerializedName("short_name")
        @Expose
        private String short_name;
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
        @SerializedName("user_mobile_view")
        @Expose
        private String user_mobile_view;
        @SerializedName("user_profile_pic")
        @Expose
        private String user_profile_pic;

        public String getBuySellPostBrandName() {
            return buySellPostBrandName;
        }

        public String getBuySellPostDescription() {
            return buySellPostDescription;
        }

        public String getBuySellPostExpectedPrice() {
            return buySellPostExpectedPrice;
        }

        public String getBuySellPostFeatures() {
            return buySellPostFeatures;
        }

        public String getBuySellPostId() {
            return buySellPostId;
        }

        public String getBuySellPostManufacturingYear() {
            return buySellPostManufacturingYear;
        }

        public String getBuySellPostSpecification() {
            return buySellPostSpecification;
        }

        public String getBuySellPostTitle() {
            return buySellPostTitle;
        }

        public String getClassifiedCategoryId() {
            return classifiedCategoryId;
        }

        public String getClassifiedCategoryName() {
            return classifiedCategoryName;
        }

        public String getClassifiedSubCategoryId() {
            return classifiedSubCategoryId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageUrlOld() {
            return imageUrlOld;
        }

        public List<String> getImages() {
            return images;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

        /**
         * Gson sets the field directly, so the getter name does not have to match the key.
         */
        public boolean isIs_expire() {
            return is_expire;
        }

        public String getLocation() {
            return location;
        }

        public String getPostAddedDate() {
            return postAddedDate;
        }

        public String getPostExpiredDate() {
            return postExpiredDate;
        }

        public String getPriorityApply() {
            return priorityApply;
        }

        public String getProductType() {
            return productType;
        }

        /**
         * Returns null when the reply had no public_mobile key; no fallback to another mobile
         * field happens here.
         */
        public String getPublic_mobile() {
            return public_mobile;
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

        public String getUser_mobile_view() {
            return user_mobile_view;
        }

        /**
         * Returns the picture value as it was sent, or null when the key is absent.
         */
        public String getUser_profile_pic() {
            return user_profile_pic;
        }

    }
}
