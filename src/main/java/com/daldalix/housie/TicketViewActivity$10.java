package com.daldalix.housie;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click. cancel also fires any cancel listener set on it.
 */
class TicketViewActivity$10 implements View.OnClickListener {
    public final Dialog val$dialog2;

    public TicketViewActivity$10(Dialog dialog) {
        this.val$dialog2 = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.val$dialog2.cancel();
    }
}
