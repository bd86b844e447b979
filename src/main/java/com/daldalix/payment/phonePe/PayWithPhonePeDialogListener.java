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
                PayWithPhonePeActivity.$r8$lambda$dPzh4xZ000gjnuN6lVMWSktLsaA(this.f$0, dialogInterface, i);
                return;
            case 1:
                PayWithPhonePeActivity.$r8$lambda$V5Z3NfQOPruLJxClAXuQDgJCsVE(this.f$0, dialogInterface, i);
                return;
            case 2:
                PayWithPhonePeActivity.$r8$lambda$CqjgdQa4FW0Fs7ztIUvyOEYWFgg(this.f$0, dialogInterface, i);
                return;
            case 3:
                PayWithPhonePeActivity.$r8$lambda$1kJKD7w7uKfRvf7_ytOmx4Dub1I(this.f$0, dialogInterface, i);
                return;
            default:
                PayWithPhonePeActivity.$r8$lambda$LKGou5f3YAnvYyWuRejTQhCN9Fw(this.f$0, dialogInterface, i);
                return;
        }
    }
}
