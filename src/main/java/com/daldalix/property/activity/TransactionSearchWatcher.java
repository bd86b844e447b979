/*
 * Listens to the activity's transaction search box through owner. Each change shows the clear icon
 * only while there is text, then filters the activity's transactions. It either shows the
 * empty-state view or hands the filtered list to the adapter. beforeTextChanged and
 * afterTextChanged do nothing.
 */
package com.daldalix.property.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Re-filters on every keystroke.
 */
class TransactionSearchWatcher implements TextWatcher {
    public final TransactionSearchOwner owner;

    public TransactionSearchWatcher(final TransactionSearchOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        if (charSequence.length() > 0) {
            this.owner.activity.iv_close_transaction.setVisibility(View.VISIBLE);
        }
        else {
            this.owner.activity.iv_close_transaction.setVisibility(View.GONE);
        }
        // The filter runs twice, building a new list each time. An empty query matches every
        // transaction, since every string contains "".
        if (this.owner.activity.filterTransaction(charSequence).isEmpty()) {
            // When nothing matches, the adapter is not updated; its previous rows stay in it,
            // hidden behind the empty-state view.
            this.owner.activity.rv_transaction_all.setVisibility(View.GONE);
            this.owner.activity.ln_transaction_data_not.setVisibility(View.VISIBLE);
        }
        else {
            this.owner.activity.ln_transaction_data_not.setVisibility(View.GONE);
            this.owner.activity.rv_transaction_all.setVisibility(View.VISIBLE);
            this.owner.activity.transactionCredaiAdapter.updateData(this.owner.activity.filterTransaction(charSequence));
        }
    }
}
