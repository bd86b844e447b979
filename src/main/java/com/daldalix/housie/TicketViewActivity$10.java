/*
 * Click listener that cancels the dialog it was built with, which also runs that dialog's cancel
 * listener if one is set.
 */
package com.daldalix.housie;

import android.app.Dialog;
import android.view.View;

class TicketViewActivity$10 implements View.OnClickListener {
    public final Dialog dialog;

    public TicketViewActivity$10(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
