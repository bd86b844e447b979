/*
 * Gson maps a reply holding one list, order_product, into OrderProduct entries. Each entry
 * describes an ordered product line with its image, name, price, quantity, variant, rating and
 * line total. Every value is a String, including numbers such as price and quantity, so arithmetic
 * or numeric sorting needs parsing first. There are no setters. A missing order_product key leaves
 * the list null rather than empty.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RestaurantOrderProductResponse {

    @SerializedName("order_product")
    @Expose
    private List<OrderProduct> orderProduct;

    public List<OrderProduct> getOrderProduct() {
        return orderProduct;
    }

    public static class OrderProduct {

        @SerializedName("restaurant_product_image")
        @Expose
        private String restaurantProductImage;
        @SerializedName("restaurant_product_name")
        @Expose
        private String restaurantProductName;
        @SerializedName("restaurant_product_price")
        @Expose
        private String restaurantProductPrice;
        @SerializedName("restaurant_product_quantity")
        @Expose
        private String restaurantProductQuantity;
        /**
         * Rating stored per ordered line as text, null if the reply omits it.
         */
        @SerializedName("restaurant_product_rating")
        @Expose
        private String restaurantProductRating;
        @SerializedName("restaurant_product_variant")
        @Expose
        private String restaurantProductVariant;
        @SerializedName("restaurant_total_amount")
        @Expose
        private String restaurantTotalAmount;
        /**
         * Identifier of the ordered line. This type carries no restaurant_product_id, so this is
         * the only id it holds.
         */
        @SerializedName("sub_item_id")
        @Expose
        private String subItemId;

        public String getRestaurantProductImage() {
            return restaurantProductImage;
        }

        public String getRestaurantProductName() {
            return restaurantProductName;
        }

        public String getRestaurantProductPrice() {
            return restaurantProductPrice;
        }

        public String getRestaurantProductQuantity() {
            return restaurantProductQuantity;
        }

        public String getRestaurantProductRating() {
            return restaurantProductRating;
        }

        public String getRestaurantProductVariant() {
            return restaurantProductVariant;
        }

        public String getRestaurantTotalAmount() {
            return restaurantTotalAmount;
        }

        public String getSubItemId() {
            return subItemId;
        }

    }
}
