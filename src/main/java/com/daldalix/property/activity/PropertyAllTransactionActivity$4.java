package com.daldalix.property.activity;

/**
 * Owner of the search-box listeners PropertyAllTransactionActivity$4$1 and $4$2: they reach the
 * activity's views and list through this$0.
 */
class PropertyAllTransactionActivity$4 {
    public final PropertyAllTransactionActivity this$0;

    PropertyAllTransactionActivity$4(PropertyAllTransactionActivity this$0) {
        this.this$0 = this$0;
    }
}
