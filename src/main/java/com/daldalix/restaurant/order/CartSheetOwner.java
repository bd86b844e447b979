package com.daldalix.restaurant.order;

/** The cart load's callback owner: CartProductClickListener reaches the sheet through fragment. */
class CartSheetOwner {
    final CartOrderListDialogFragment fragment;

    CartSheetOwner(CartOrderListDialogFragment fragment) {
        this.fragment = fragment;
    }
}
