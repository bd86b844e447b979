/*
 * Gson maps a reply with an error code, a success flag, a message and a product list. Each product
 * reuses every field of the menu response's RestaurantProduct through inheritance, because Gson
 * also reads fields declared in superclasses.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RestaurantProductResponse {

    @SerializedName("error_code")
    @Expose
    private int errorCode;
    /**
     * Primitive, so a missing key reads as false, just as a missing error_code reads as 0.
     */
    @SerializedName("is_success")
    @Expose
    private boolean isSuccess;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("restaurant_product")
    @Expose
    private List<RestaurantProduct> restaurantProduct;

    public int getErrorCode() {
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

    /** A menu product as the product list returns it: the same fields as the menu's products. */
    public static class RestaurantProduct extends ServiceProviderRestaurantMenuResponse.RestaurantProduct {
    }
}
