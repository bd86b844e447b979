package com.daldalix.payment.phonePe;

/**
 * Forwards to one of two static methods on PayWithPhonePeActivity, chosen by $r8$classId: 0 picks
 * the first, and any other value picks the second.
 */
public final /* synthetic */ class PayWithPhonePeActivityRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PayWithPhonePeActivity f$0;

    public /* synthetic */ PayWithPhonePeActivityRunnable(PayWithPhonePeActivity payWithPhonePeActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = payWithPhonePeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                PayWithPhonePeActivity.$r8$lambda$05lWEMwI56u94t2Dep1BvXVrTWw(this.f$0);
                return;
            default:
                PayWithPhonePeActivity.$r8$lambda$hyP_FloIjrkOXXgTjFbveU1ckNg(this.f$0);
                return;
        }
    }
}
