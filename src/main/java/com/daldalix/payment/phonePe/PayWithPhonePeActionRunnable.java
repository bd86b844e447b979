/*
 * Runnable that holds one CommonResponse and, when run, passes it to one response handler on
 * PayWithPhonePeActivity chosen by kind: 0 renew, 1 registration, 2 buy-sell, 3 with-id, and
 * anything else the plain initiated handler.
 */
package com.daldalix.payment.phonePe;

import com.daldalix.networkResponce.CommonResponse;

public final /* synthetic */ class PayWithPhonePeActionRunnable implements Runnable {
    /**
     * Set once in the constructor; any value outside 0 to 3, negatives included, takes the default
     * branch, so a mistyped kind quietly reaches onResponseInitiated.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ PayWithPhonePeActivity activity;
    public final /* synthetic */ CommonResponse commonResponse;

    public /* synthetic */ PayWithPhonePeActionRunnable(PayWithPhonePeActivity activity, CommonResponse commonResponse, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.commonResponse = commonResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.onRenewResponseInitiated(this.commonResponse);
                return;
            case 1:
                this.activity.onRegistrationResponseInitiated(this.commonResponse);
                return;
            case 2:
                this.activity.onResponseBuySell(this.commonResponse);
                return;
            case 3:
                this.activity.onResponseInitiatedWithId(this.commonResponse);
                return;
            default:
                this.activity.onResponseInitiated(this.commonResponse);
                return;
        }
    }
}
