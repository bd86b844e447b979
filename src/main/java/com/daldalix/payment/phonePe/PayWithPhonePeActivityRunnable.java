/*
 * Runnable that calls one no-argument step on PayWithPhonePeActivity: $r8$classId 0 runs
 * startPaymentFromCallback, and every other value, 1 or otherwise, runs checkPaymentStatus.
 */
package com.daldalix.payment.phonePe;

public final /* synthetic */ class PayWithPhonePeActivityRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PayWithPhonePeActivity f$0;

    public /* synthetic */ PayWithPhonePeActivityRunnable(PayWithPhonePeActivity payWithPhonePeActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = payWithPhonePeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is tested, so no id can skip both calls.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.startPaymentFromCallback();
                return;
            default:
                this.f$0.checkPaymentStatus();
                return;
        }
    }
}
