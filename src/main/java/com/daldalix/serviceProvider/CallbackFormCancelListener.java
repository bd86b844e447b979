/*
 * Cancel action for the call-back form dialog: each click that reaches OnSingleClickListener's
 * onSingleClick dismisses the dialog passed in.
 */
package com.daldalix.serviceProvider;

import android.app.Dialog;
import android.view.View;

import com.daldalix.utils.OnSingleClickListener;

class CallbackFormCancelListener extends OnSingleClickListener {
    public final Dialog dialog;

    public CallbackFormCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSingleClick(View v) {
        dialog.dismiss();
    }
}
