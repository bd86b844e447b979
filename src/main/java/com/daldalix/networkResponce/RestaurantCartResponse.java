/*
 * Gson turns a cart reply into a list of CartProduct lines plus the cart's total amount and vendor
 * id, with all amounts kept as text. Both the outer class and CartProduct implement Serializable,
 * so a parsed cart can go through Java serialization as a whole. Any field type added later must
 * be serializable too, or serialization fails with NotSerializableException.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class RestaurantCartResponse implements Serializable {

    /**
     * One cart line; ServiceProviderRestaurantMenuResponse reuses this same type for its
     * cart_list.
     */
    public static class CartProduct implements Serializable {

        @SerializedName("cart_amount")
        @Expose
        private String cartAmount;
        @SerializedName("cart_quantity")
        @Expose
        private String cartQuantity;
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
        @SerializedName("restaurant_product_variant")
        @Expose
        private String restaurantProductVariant;

        public String getCartAmount() {
            return cartAmount;
        }

        public String getCartQuantity() {
            return cartQuantity;
        }

        /**
         * The only setter on a line, so quantity is the one field that can change after parsing;
         * cartAmount is not recomputed when it does.
         */
        public void setCartQuantity(String cartQuantity) {
            this.cartQuantity = cartQuantity;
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

        public String getRestaurantProductVariant() {
            return restaurantProductVariant;
        }

    }

    @SerializedName("cart_list")
    @Expose
    private List<CartProduct> cartList;
    /**
     * The server's total as text; changing a line's quantity locally does not update it.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    public List<CartProduct> getCartList() {
        return cartList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getVendorId() {
        return vendorId;
    }
}
