/*
 * Carries a list of past orders read from a reply whose only mapped key is data. There is no
 * status or message field, so a parse that finds no data key leaves getData returning null. Each
 * OrderHistory keeps the order's dates, status text, provider details and total as server-supplied
 * Strings.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderHistoryListResponse {

    @SerializedName("data")
    @Expose
    private List<OrderHistory> data;

    public List<OrderHistory> getData() {
        return data;
    }

    public static class OrderHistory {

        @SerializedName("order_date")
        @Expose
        private String orderDate;
        /**
         * orderRating is a String while rating below is a boolean. Both come from separate keys,
         * and nothing here links them.
         */
        @SerializedName("order_rating")
        @Expose
        private String orderRating;
        @SerializedName("order_status_date")
        @Expose
        private String orderStatusDate;
        /**
         * A display string, separate from orderStatusDate; neither is parsed into a date or an
         * enum.
         */
        @SerializedName("order_status_view")
        @Expose
        private String orderStatusView;
        /**
         * A missing key gives false, the same as an explicit false.
         */
        @SerializedName("rating")
        @Expose
        private boolean rating;
        @SerializedName("restaurant_order_id")
        @Expose
        private String restaurantOrderId;
        @SerializedName("restaurant_order_number")
        @Expose
        private String restaurantOrderNumber;
        @SerializedName("service_provider_address")
        @Expose
        private String serviceProviderAddress;
        @SerializedName("service_provider_name")
        @Expose
        private String serviceProviderName;
        @SerializedName("service_provider_user_image")
        @Expose
        private String serviceProviderUserImage;
        /**
         * Kept as text, so any arithmetic needs a parse by the caller, and a malformed value fails
         * there rather than during Gson parsing.
         */
        @SerializedName("total_amount")
        @Expose
        private String totalAmount;

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderRating() {
            return orderRating;
        }

        public String getOrderStatusDate() {
            return orderStatusDate;
        }

        public String getOrderStatusView() {
            return orderStatusView;
        }

        public boolean isRating() {
            return rating;
        }

        public String getRestaurantOrderId() {
            return restaurantOrderId;
        }

        public String getRestaurantOrderNumber() {
            return restaurantOrderNumber;
        }

        public String getServiceProviderAddress() {
            return serviceProviderAddress;
        }

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        public String getServiceProviderUserImage() {
            return serviceProviderUserImage;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

    }
}
