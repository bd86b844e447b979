package com.daldalix.payment.phonePe;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards the dialog and the clicked button index to a static method
 * on the activity. Ids 0 to 3 pick specific handlers, and anything else picks the last one.
 */
public final /* synthetic */ class PayWithPhonePeDialogListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PayWithPhonePeActivity f$0;

    public /* synthetic */ PayWithPhonePeDialogListener(PayWithPhonePeActivity payWithPhonePeActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = payWithPhonePeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.dismissDialogAndFinishRenew(dialogInterface, i);
                return;
            case 1:
                this.f$0.dismissDialogAndFinishRegistration(dialogInterface, i);
                return;
            case 2:
                this.f$0.dismissDialogAndFinishBuySell(dialogInterface, i);
                return;
            case 3:
                this.f$0.cancelDialogAndFinish(dialogInterface, i);
                return;
            default:
                this.f$0.dismissDialogAndFinishDefault(dialogInterface, i);
                return;
        }
    }
}
