package com.daldalix.restaurant.order;

/** The cart load's callback owner: CartProductClickListener reaches the sheet through fragment. */
class CartOrderListDialogFragment$1 {
    final CartOrderListDialogFragment fragment;

    CartOrderListDialogFragment$1(CartOrderListDialogFragment fragment) {
        this.fragment = fragment;
    }
}
