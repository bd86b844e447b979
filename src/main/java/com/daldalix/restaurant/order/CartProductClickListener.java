/*
 * Forwards cart-row button events from the adapter to the host RestaurantHomeActivity, reached
 * through the fragment held by the CartSheetOwner. Each call passes the product id and the row's
 * current quantity string. The host must be a RestaurantHomeActivity, or the casts throw.
 */
package com.daldalix.restaurant.order;

import com.daldalix.networkResponce.RestaurantCartResponse;
import com.daldalix.restaurant.order.adapter.RestaurantCartProductItemAdapter;

class CartProductClickListener implements RestaurantCartProductItemAdapter.OnAdapterItemClick {
    public final CartSheetOwner subscriber;

    public CartProductClickListener(final CartSheetOwner subscriber) {
        this.subscriber = subscriber;
    }


    @Override
    public final void onAddClick(int position, RestaurantCartResponse.CartProduct cartItem) {
        ((RestaurantHomeActivity) this.subscriber.fragment.requireActivity())
                .updateCart(cartItem.getRestaurantProductId(),
                        cartItem.getCartQuantity());
    }


    /**
     * This reads the vendor id from the fragment's restaurantCartResponse, so that response must
     * already be set when this is clicked.
     */
    @Override
    public final void onCartClick(int position, RestaurantCartResponse.CartProduct cartItem) {
        ((RestaurantHomeActivity) this.subscriber.fragment.requireActivity())
                .addToCart(cartItem.getRestaurantProductId(),
                        cartItem.getCartQuantity(), this.subscriber.fragment.restaurantCartResponse.getVendorId());
    }


    @Override
    public final void onMinusClick(int position, RestaurantCartResponse.CartProduct restaurantProduct) {
        // A quantity of "0" removes the item, while any other value updates it. For example, "0"
        // calls removeCartItem(id), and "2" calls updateCart(id, "2").
        if (restaurantProduct.getCartQuantity().equalsIgnoreCase("0")) {
            ((RestaurantHomeActivity) this.subscriber.fragment.requireActivity()).removeCartItem(restaurantProduct.getRestaurantProductId());
        } else {
            ((RestaurantHomeActivity) this.subscriber.fragment.requireActivity())
                    .updateCart(restaurantProduct.getRestaurantProductId(),
                            restaurantProduct.getCartQuantity());
        }
    }
}
