package com.daldalix.payment.phonePe;

import android.content.DialogInterface;

import rx.Subscriber;

/**
 * "ok" handler for the Payment Alert dialog, which cannot be cancelled. Ids 0 to 4 cast the owner to
 * PayWithPhonePeActivity$1 through $5, and any other id casts to $6. The cast fails if the id and
 * object do not match.
 */
public final /* synthetic */ class PayWithPhonePeDismissListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Subscriber owner;

    public /* synthetic */ PayWithPhonePeDismissListener(Subscriber subscriber, int classId) {
        this.classId = classId;
        this.owner = subscriber;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                PayWithPhonePeActivity$1 payWithPhonePeActivity$1 = (PayWithPhonePeActivity$1) this.owner;
                payWithPhonePeActivity$1.getClass();
                // The dialog is dismissed before the activity finishes, so its window is not left
                // attached to a finishing activity.
                dialogInterface.dismiss();
                payWithPhonePeActivity$1.activity.finish();
                return;
            case 1:
                PayWithPhonePeActivity$2 payWithPhonePeActivity$2 = (PayWithPhonePeActivity$2) this.owner;
                payWithPhonePeActivity$2.getClass();
                dialogInterface.dismiss();
                payWithPhonePeActivity$2.activity.finish();
                return;
            case 2:
                PayWithPhonePeActivity$3 payWithPhonePeActivity$3 = (PayWithPhonePeActivity$3) this.owner;
                payWithPhonePeActivity$3.getClass();
                dialogInterface.dismiss();
                payWithPhonePeActivity$3.activity.finish();
                return;
            case 3:
                PayWithPhonePeActivity$4 payWithPhonePeActivity$4 = (PayWithPhonePeActivity$4) this.owner;
                payWithPhonePeActivity$4.getClass();
                dialogInterface.dismiss();
                payWithPhonePeActivity$4.activity.finish();
                return;
            case 4:
                PayWithPhonePeActivity$5 payWithPhonePeActivity$5 = (PayWithPhonePeActivity$5) this.owner;
                payWithPhonePeActivity$5.getClass();
                dialogInterface.dismiss();
                payWithPhonePeActivity$5.activity.finish();
                return;
            default:
                PayWithPhonePeActivity$6 payWithPhonePeActivity$6 = (PayWithPhonePeActivity$6) this.owner;
                payWithPhonePeActivity$6.getClass();
                dialogInterface.dismiss();
                payWithPhonePeActivity$6.activity.finish();
                return;
        }
    }
}
