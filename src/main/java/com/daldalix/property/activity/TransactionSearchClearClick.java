/*
 * A click listener that empties the search field of the activity reached through its owner.
 */
package com.daldalix.property.activity;

import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

class TransactionSearchClearClick extends OnSingleClickListener {
    public final TransactionSearchOwner owner;

    public TransactionSearchClearClick(final TransactionSearchOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(final View view) {
        // Empty text clears the current search query.
        this.owner.activity.et_search_transaction.setText("");
    }
}
