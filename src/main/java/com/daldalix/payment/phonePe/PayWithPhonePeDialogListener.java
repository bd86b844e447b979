/*
 * Click handler for a dialog button that forwards the DialogInterface and button index unchanged
 * to one of five PayWithPhonePeActivity methods chosen by kind: 0 renew, 1 registration, 2
 * buy-sell, 3 cancel, and any other value the default dismiss.
 */
package com.daldalix.payment.phonePe;

import android.content.DialogInterface;

public final /* synthetic */ class PayWithPhonePeDialogListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ PayWithPhonePeActivity activity;

    public /* synthetic */ PayWithPhonePeDialogListener(PayWithPhonePeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Values outside 0 to 3 all reach the default branch; the activity method decides how the
        // dialog closes.
        switch (this.kind) {
            case 0:
                this.activity.dismissDialogAndFinishRenew(dialogInterface, i);
                return;
            case 1:
                this.activity.dismissDialogAndFinishRegistration(dialogInterface, i);
                return;
            case 2:
                this.activity.dismissDialogAndFinishBuySell(dialogInterface, i);
                return;
            case 3:
                this.activity.cancelDialogAndFinish(dialogInterface, i);
                return;
            default:
                this.activity.dismissDialogAndFinishDefault(dialogInterface, i);
                return;
        }
    }
}
