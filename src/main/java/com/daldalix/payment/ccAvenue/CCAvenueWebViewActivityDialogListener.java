package com.daldalix.payment.ccAvenue;

import com.daldalix.utils.FincasysDialog;

/**
 * Closes the shown dialog and finishes the payment screen. Cases 0 and 1 do the same thing with a
 * CCAvenueWebViewActivity owner. Any other kind expects a CCAvenueWebViewActivity$1 owner; a
 * different owner type throws ClassCastException.
 */
public final class CCAvenueWebViewActivityDialogListener implements FincasysDialog.FincasysDialogListener {
    // Selects which of the merged dialog callbacks this listener runs.
    public final int kind;
    public final Object owner;
    public final FincasysDialog dialog;

    public CCAvenueWebViewActivityDialogListener(Object owner, FincasysDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        switch (this.kind) {
            case 0: {
                CCAvenueWebViewActivity ccAvenueWebViewActivity = (CCAvenueWebViewActivity) this.owner;
                FincasysDialog shownDialog = this.dialog;
                // getClass() throws NullPointerException on a null owner, before the dialog is
                // cancelled.
                ccAvenueWebViewActivity.getClass();
                shownDialog.cancel();
                ccAvenueWebViewActivity.finish();
                return;
            }
            case 1: {
                CCAvenueWebViewActivity ccAvenueWebViewActivity = (CCAvenueWebViewActivity) this.owner;
                FincasysDialog shownDialog = this.dialog;
                ccAvenueWebViewActivity.getClass();
                shownDialog.cancel();
                ccAvenueWebViewActivity.finish();
                return;
            }
            default: {
                CCAvenueWebViewActivity$1 clickListener = (CCAvenueWebViewActivity$1) this.owner;
                FincasysDialog shownDialog = this.dialog;
                clickListener.getClass();
                shownDialog.cancel();
                clickListener.activity.finish();
                return;
            }
        }
    }
}
