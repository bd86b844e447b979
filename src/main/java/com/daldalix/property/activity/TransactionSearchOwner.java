package com.daldalix.property.activity;

/**
 * Owner of the search-box listeners TransactionSearchClearClick and $4$2: they reach the
 * activity's views and list through activity.
 */
class TransactionSearchOwner {
    public final PropertyAllTransactionActivity activity;

    TransactionSearchOwner(PropertyAllTransactionActivity activity) {
        this.activity = activity;
    }
}
