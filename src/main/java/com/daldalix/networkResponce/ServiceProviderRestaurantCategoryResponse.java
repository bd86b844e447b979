/*
 * The outer class has no fields; its two nested types map a category id together with a list of
 * sub-category ids. They reuse the JSON keys of the menu response's category types but keep only
 * the ids. A reply with more fields still parses, because Gson skips keys that have no matching
 * field.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ServiceProviderRestaurantCategoryResponse implements Serializable {

    public static class RestaurantCategory implements Serializable {

        @SerializedName("restaurant_product_category_id")
        @Expose
        private String restaurantProductCategoryId;
        @SerializedName("restaurant_sub_category_list")
        @Expose
        private List<RestaurantSubCategory> restaurantSubCategoryList;

        public String getRestaurantProductCategoryId() {
            return restaurantProductCategoryId;
        }

        public List<RestaurantSubCategory> getRestaurantSubCategoryList() {
            return restaurantSubCategoryList;
        }

    }

    public static class RestaurantSubCategory implements Serializable {

        @SerializedName("restaurant_product_sub_category_id")
        @Expose
        private String restaurantProductSubCategoryId;

        public String getRestaurantProductSubCategoryId() {
            return restaurantProductSubCategoryId;
        }

    }
}
