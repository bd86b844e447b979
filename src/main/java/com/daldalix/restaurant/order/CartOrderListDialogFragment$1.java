package com.daldalix.restaurant.order;

/** The cart load's callback owner: CartProductClickListener reaches the sheet through this$0. */
class CartOrderListDialogFragment$1 {
    final CartOrderListDialogFragment this$0;

    CartOrderListDialogFragment$1(CartOrderListDialogFragment this$0) {
        this.this$0 = this$0;
    }
}
