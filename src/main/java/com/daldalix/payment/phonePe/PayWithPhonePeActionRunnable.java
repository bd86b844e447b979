package com.daldalix.payment.phonePe;

import com.daldalix.networkResponce.CommonResponse;

/**
 * Carries the activity and a CommonResponse so the response can be handled when the Runnable runs.
 * Ids 0 to 3 select a handler, and any other value selects the last one.
 */
public final /* synthetic */ class PayWithPhonePeActionRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PayWithPhonePeActivity f$0;
    public final /* synthetic */ CommonResponse f$1;

    public /* synthetic */ PayWithPhonePeActionRunnable(PayWithPhonePeActivity payWithPhonePeActivity, CommonResponse commonResponse, int i) {
        this.$r8$classId = i;
        this.f$0 = payWithPhonePeActivity;
        this.f$1 = commonResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.onRenewResponseInitiated(this.f$1);
                return;
            case 1:
                this.f$0.onRegistrationResponseInitiated(this.f$1);
                return;
            case 2:
                this.f$0.onResponseBuySell(this.f$1);
                return;
            case 3:
                this.f$0.onResponseInitiatedWithId(this.f$1);
                return;
            default:
                this.f$0.onResponseInitiated(this.f$1);
                return;
        }
    }
}
