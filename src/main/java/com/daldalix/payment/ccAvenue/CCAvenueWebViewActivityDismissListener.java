/*
 * Handles the "ok" button of the payment alerts by closing the dialog and finishing the activity
 * that the owner points to. Each case casts the stored owner to one exact type and then finishes
 * that owner's activity. Subscriber owners hold the activity directly, while the runnable owners
 * reach it through their outer object. The kind given to the constructor must match the owner
 * passed with it.
 */
package com.daldalix.payment.ccAvenue;

import android.content.DialogInterface;

/**
 * Ok handler for the activity's alerts: it dismisses the dialog, then finishes the payment screen.
 * kind picks the owner type: 0 to 5 map to CCAvenueWebViewActivity$10 through $15, 6 to 10 map
 * to $4$1 through $8$1, and any other id maps to $9$1. A mismatched owner throws
 * ClassCastException.
 */
public final class CCAvenueWebViewActivityDismissListener implements DialogInterface.OnClickListener{
    // Selects which of the merged alert callbacks this listener runs.
    public final int kind;
    /**
     * Typed as Object because the accepted owners share no common type here; onClick casts it per
     * kind.
     */
    public final Object owner;

    /**
     * Nothing is checked here, so a wrong kind and owner pair fails only when the button is
     * pressed.
     */
    public CCAvenueWebViewActivityDismissListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index argument is ignored; only kind decides the branch.
        switch (this.kind) {
            case 0: {
                CCAvenueWebViewActivity$10 subscriber = (CCAvenueWebViewActivity$10) this.owner;
                // getClass() makes a null owner throw NullPointerException before the dialog is
                // dismissed.
                subscriber.getClass();
                // The dialog is dismissed before finish() so it is not left attached to a closing
                // activity.
                dialogInterface.dismiss();
                subscriber.activity.finish();
                return;
            }
            case 1: {
                CCAvenueWebViewActivity$11 subscriber = (CCAvenueWebViewActivity$11) this.owner;
                subscriber.getClass();
                dialogInterface.dismiss();
                subscriber.activity.finish();
                return;
            }
            case 2: {
                CCAvenueWebViewActivity$12 subscriber = (CCAvenueWebViewActivity$12) this.owner;
                subscriber.getClass();
                dialogInterface.dismiss();
                subscriber.activity.finish();
                return;
            }
            case 3: {
                CCAvenueWebViewActivity$13 subscriber = (CCAvenueWebViewActivity$13) this.owner;
                subscriber.getClass();
                dialogInterface.dismiss();
                subscriber.activity.finish();
                return;
            }
            case 4: {
                CCAvenueWebViewActivity$14 subscriber = (CCAvenueWebViewActivity$14) this.owner;
                subscriber.getClass();
                dialogInterface.dismiss();
                subscriber.activity.finish();
                return;
            }
            case 5: {
                CCAvenueWebViewActivity$15 subscriber = (CCAvenueWebViewActivity$15) this.owner;
                subscriber.getClass();
                dialogInterface.dismiss();
                subscriber.activity.finish();
                return;
            }
            case 6: {
                // For kinds 6 to 10 and the default, the activity is two steps away:
                // runnable.outer.activity.
                CCAvenueWebViewActivity$4$1 runnable = (CCAvenueWebViewActivity$4$1) this.owner;
                runnable.getClass();
                dialogInterface.dismiss();
                runnable.outer.activity.finish();
                return;
            }
            case 7: {
                CCAvenueWebViewActivity$5$1 runnable = (CCAvenueWebViewActivity$5$1) this.owner;
                runnable.getClass();
                dialogInterface.dismiss();
                runnable.outer.activity.finish();
                return;
            }
            case 8: {
                CCAvenueWebViewActivity$6$1 runnable = (CCAvenueWebViewActivity$6$1) this.owner;
                runnable.getClass();
                dialogInterface.dismiss();
                runnable.outer.activity.finish();
                return;
            }
            case 9: {
                CCAvenueWebViewActivity$7$1 runnable = (CCAvenueWebViewActivity$7$1) this.owner;
                runnable.getClass();
                dialogInterface.dismiss();
                runnable.outer.activity.finish();
                return;
            }
            case 10: {
                CCAvenueWebViewActivity$8$1 runnable = (CCAvenueWebViewActivity$8$1) this.owner;
                runnable.getClass();
                dialogInterface.dismiss();
                runnable.outer.activity.finish();
                return;
            }
            // Any kind above 10, and any negative kind, arrives here and casts to
            // CCAvenueWebViewActivity$9$1.
            default: {
                CCAvenueWebViewActivity$9$1 runnable = (CCAvenueWebViewActivity$9$1) this.owner;
                runnable.getClass();
                dialogInterface.dismiss();
                runnable.outer.activity.finish();
                return;
            }
        }
    }
}
