package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RestaurantProductResponse {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("is_success")
    @Expose
    private boolean isSuccess;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("restaurant_product")
    @Expose
    private List<RestaurantProduct> restaurantProduct;

    public String getErrorCode() {
        return errorCode;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public List<RestaurantProduct> getRestaurantProduct() {
        return restaurantProduct;
    }

    public static class RestaurantProduct {

        @SerializedName("cart_quantity")
        @Expose
        private String cartQuantity;
        @SerializedName("restaurant_product_id")
        @Expose
        private String restaurantProductId;

        public String getCartQuantity() {
            return cartQuantity;
        }

        public String getRestaurantProductId() {
            return restaurantProductId;
        }

    }
}
