/*
 * Closes the dialog and then the PayWithPhonePeActivity reached through the owning subscriber's
 * activity field; every branch does the same two steps and differs only in the cast.
 */
package com.daldalix.payment.phonePe;

import android.content.DialogInterface;

import rx.Subscriber;

/**
 * "ok" handler for the Payment Alert dialog, which cannot be cancelled. Ids 0 to 4 cast the owner to
 * PayWithPhonePeActivity$1 through $5, and any other id casts to $6. The cast fails if the id and
 * object do not match.
 */
public final /* synthetic */ class PayWithPhonePeDismissListener implements DialogInterface.OnClickListener {
    /**
     * Ids from 5 upward, or negative ids, all take the default cast to $6.
     */
    public final /* synthetic */ int kind;
    /**
     * Typed as Subscriber so one listener can serve six subscriber classes; the caller must pair
     * each object with its matching id.
     */
    public final /* synthetic */ Subscriber owner;

    public /* synthetic */ PayWithPhonePeDismissListener(Subscriber subscriber, int kind) {
        this.kind = kind;
        this.owner = subscriber;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                PayWithPhonePeActivity$1 subscriber = (PayWithPhonePeActivity$1) this.owner;
                // getClass() throws NullPointerException on a null owner before the dialog is
                // touched.
                subscriber.getClass();
                // The dialog is dismissed first and the activity finished after; the button index
                // i is not read.
                dialogInterface.dismiss();
                subscriber.activity.finish();
                return;
            case 1:
                PayWithPhonePeActivity$2 subscriber2 = (PayWithPhonePeActivity$2) this.owner;
                subscriber2.getClass();
                dialogInterface.dismiss();
                subscriber2.activity.finish();
                return;
            case 2:
                PayWithPhonePeActivity$3 subscriber3 = (PayWithPhonePeActivity$3) this.owner;
                subscriber3.getClass();
                dialogInterface.dismiss();
                subscriber3.activity.finish();
                return;
            case 3:
                PayWithPhonePeActivity$4 subscriber4 = (PayWithPhonePeActivity$4) this.owner;
                subscriber4.getClass();
                dialogInterface.dismiss();
                subscriber4.activity.finish();
                return;
            case 4:
                PayWithPhonePeActivity$5 subscriber5 = (PayWithPhonePeActivity$5) this.owner;
                subscriber5.getClass();
                dialogInterface.dismiss();
                subscriber5.activity.finish();
                return;
            default:
                // Same two steps as the numbered cases, reached for any unmatched id.
                PayWithPhonePeActivity$6 subscriber6 = (PayWithPhonePeActivity$6) this.owner;
                subscriber6.getClass();
                dialogInterface.dismiss();
                subscriber6.activity.finish();
                return;
        }
    }
}
