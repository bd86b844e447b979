/*
 * Gson maps a restaurant menu reply into a three-level tree, in which categories hold
 * sub-categories and sub-categories hold RestaurantProduct lists. Alongside the tree it keeps a
 * flat product list, the current cart lines as RestaurantCartResponse.CartProduct, a code and a
 * vendor id. RestaurantProductResponse extends RestaurantProduct, so fields added to
 * RestaurantProduct also appear in that reply's products. RestaurantProduct has setters for its
 * cart state, so a parsed menu can be updated without reparsing. All four classes implement
 * Serializable.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ServiceProviderRestaurantMenuResponse implements Serializable {

    /**
     * Cart lines reuse RestaurantCartResponse's type, so a change to that class also changes how
     * this key parses.
     */
    @SerializedName("cart_list")
    @Expose
    private List<RestaurantCartResponse.CartProduct> cartList;
    /**
     * Primitive int: 0 when the key is absent.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("restaurant_category")
    @Expose
    private List<RestaurantCategory> restaurantCategory;
    /**
     * A flat product list read from its own key, separate from the products nested under
     * sub-categories. If the same product appears in both places, Gson builds two distinct
     * objects, so updating one copy's cart state leaves the other unchanged.
     */
    @SerializedName("restaurant_product")
    @Expose
    private List<RestaurantProduct> restaurantProduct;
    /**
     * Vendor id at reply level; each RestaurantProduct also carries its own vendor_id.
     */
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    public List<RestaurantCartResponse.CartProduct> getCartList() {
        return cartList;
    }

    public int getCode() {
        return code;
    }

    public List<RestaurantCategory> getRestaurantCategory() {
        return restaurantCategory;
    }

    public List<RestaurantProduct> getRestaurantProduct() {
        return restaurantProduct;
    }

    public String getVendorId() {
        return vendorId;
    }

    public static class RestaurantCategory implements Serializable {

        @SerializedName("restaurant_product_category_image")
        @Expose
        private String restaurantProductCategoryImage;
        @SerializedName("restaurant_product_category_name")
        @Expose
        private String restaurantProductCategoryName;
        /**
         * Uses the same key as ServiceProviderRestaurantCategoryResponse.RestaurantCategory but
         * maps to this richer sub-category type.
         */
        @SerializedName("restaurant_sub_category_list")
        @Expose
        private List<RestaurantSubCategory> restaurantSubCategoryList;

        public String getRestaurantProductCategoryImage() {
            return restaurantProductCategoryImage;
        }

        public String getRestaurantProductCategoryName() {
            return restaurantProductCategoryName;
        }

        public List<RestaurantSubCategory> getRestaurantSubCategoryList() {
            return restaurantSubCategoryList;
        }

    }

    public static class RestaurantProduct implements Serializable {

        /**
         * Primitive boolean: an absent key reads as false, so a product counts as not in the cart
         * unless the reply says otherwise.
         */
        @SerializedName("already_in_cart")
        @Expose
        private boolean alreadyInCart;
        /**
         * Quantity as text. It and alreadyInCart are the only fields with setters, and neither
         * setter updates the other, so callers must change both together to keep them consistent.
         */
        @SerializedName("cart_quantity")
        @Expose
        private String cartQuantity;
        /**
         * A string flag, not a boolean, so it has to be compared as text.
         */
        @SerializedName("is_veg")
        @Expose
        private String isVeg;
        /**
         * Two rating fields come from separate keys, product_average_rating and
         * restaurant_product_total_rating, and both are text.
         */
        @SerializedName("product_average_rating")
        @Expose
        private String productAverageRating;
        @SerializedName("restaurant_product_desc")
        @Expose
        private String restaurantProductDesc;
        @SerializedName("restaurant_product_id")
        @Expose
        private String restaurantProductId;
        @SerializedName("restaurant_product_image")
        @Expose
        private String restaurantProductImage;
        @SerializedName("restaurant_product_name")
        @Expose
        private String restaurantProductName;
        @SerializedName("restaurant_product_price")
        @Expose
        private String restaurantProductPrice;
        @SerializedName("restaurant_product_total_rating")
        @Expose
        private String restaurantProductTotalRating;
        @SerializedName("restaurant_product_variant")
        @Expose
        private String restaurantProductVariant;
        @SerializedName("vendor_id")
        @Expose
        private String vendorId;

        public boolean getAlreadyInCart() {
            return alreadyInCart;
        }

        /**
         * Sets the flag only; cartQuantity keeps its old value until setCartQuantity is called.
         */
        public void setAlreadyInCart(boolean alreadyInCart) {
            this.alreadyInCart = alreadyInCart;
        }

        public String getCartQuantity() {
            return cartQuantity;
        }

        /**
         * Stores the given text unchecked; no number format or range is enforced.
         */
        public void setCartQuantity(String cartQuantity) {
            this.cartQuantity = cartQuantity;
        }

        public String getIsVeg() {
            return isVeg;
        }

        public String getProductAverageRating() {
            return productAverageRating;
        }

        public String getRestaurantProductDesc() {
            return restaurantProductDesc;
        }

        public String getRestaurantProductId() {
            return restaurantProductId;
        }

        public String getRestaurantProductImage() {
            return restaurantProductImage;
        }

        public String getRestaurantProductName() {
            return restaurantProductName;
        }

        public String getRestaurantProductPrice() {
            return restaurantProductPrice;
        }

        public String getRestaurantProductTotalRating() {
            return restaurantProductTotalRating;
        }

        public String getRestaurantProductVariant() {
            return restaurantProductVariant;
        }

        public String getVendorId() {
            return vendorId;
        }

    }

    public static class RestaurantSubCategory implements Serializable {

        /**
         * Products nested under this sub-category, using the same RestaurantProduct type as the
         * flat list.
         */
        @SerializedName("restaurant_product_list")
        @Expose
        private List<RestaurantProduct> restaurantProductList;
        @SerializedName("restaurant_product_sub_category_image")
        @Expose
        private String restaurantProductSubCategoryImage;
        @SerializedName("restaurant_product_sub_category_name")
        @Expose
        private String restaurantProductSubCategoryName;

        public List<RestaurantProduct> getRestaurantProductList() {
            return restaurantProductList;
        }

        public String getRestaurantProductSubCategoryImage() {
            return restaurantProductSubCategoryImage;
        }

        public String getRestaurantProductSubCategoryName() {
            return restaurantProductSubCategoryName;
        }

    }
}
