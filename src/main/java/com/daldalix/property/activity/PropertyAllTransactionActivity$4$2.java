package com.daldalix.property.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-filters on every keystroke.
 */
class PropertyAllTransactionActivity$4$2 implements TextWatcher {
    public final PropertyAllTransactionActivity$4 owner;

    public PropertyAllTransactionActivity$4$2(final PropertyAllTransactionActivity$4 owner) {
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
        // The values 0 and 8 are View.VISIBLE and View.GONE.
        if (charSequence.length() > 0) {
            this.owner.activity.iv_close_transaction.setVisibility(0);
        }
        else {
            this.owner.activity.iv_close_transaction.setVisibility(8);
        }
        // The filter runs twice, building a new list each time. An empty query matches every
        // transaction, since every string contains "".
        if (this.owner.activity.filterTransaction(charSequence).isEmpty()) {
            this.owner.activity.rv_transaction_all.setVisibility(8);
            this.owner.activity.ln_transaction_data_not.setVisibility(0);
        }
        else {
            this.owner.activity.ln_transaction_data_not.setVisibility(8);
            this.owner.activity.rv_transaction_all.setVisibility(0);
            this.owner.activity.transactionCredaiAdapter.updateData(this.owner.activity.filterTransaction(charSequence));
        }
    }
}
