package com.daldalix.property.activity;

/**
 * Owner of the search-box listeners TransactionSearchClearClick and $4$2: they reach the
 * activity's views and list through activity.
 */
class PropertyAllTransactionActivity$4 {
    public final PropertyAllTransactionActivity activity;

    PropertyAllTransactionActivity$4(PropertyAllTransactionActivity activity) {
        this.activity = activity;
    }
}
