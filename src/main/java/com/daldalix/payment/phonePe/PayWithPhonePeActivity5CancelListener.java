/*
 * Closes the PhonePe payment screen when the user dismisses the result dialog that a $5 subscriber
 * showed. Both kinds set RESULT_OK with an empty Intent and finish the activity. Only kind 0, used
 * after a successful reply, also runs the facility and package-plan follow-up through
 * FacilityConnector and the static Delegate screens.
 */
package com.daldalix.payment.phonePe;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

public final class PayWithPhonePeActivity5CancelListener implements PaymentInfoFragment.CancelFragmentDialog {
    /**
     * 0 after a successful reply. 1, which is used for failed replies, falls to the default
     * branch.
     */
    public final int kind;
    public final PayWithPhonePeActivity$5 owner;

    public PayWithPhonePeActivity5CancelListener(PayWithPhonePeActivity$5 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0: {
                PayWithPhonePeActivity$5 owner = this.owner;
                // A null owner throws NullPointerException here, before any result is set.
                owner.getClass();
                Intent intent = new Intent();
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                payWithPhonePeActivity.setResult(-1, intent);
                // A null or unmatched payment-for type skips both follow-up steps and only
                // finishes.
                if (payWithPhonePeActivity.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    Activity facilityDetails = Delegate.facilityDetails;
                    if (facilityDetails != null && !facilityDetails.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                if (payWithPhonePeActivity.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    Activity dashBoardActivity = Delegate.dashBoardActivity;
                    if (dashBoardActivity != null && !dashBoardActivity.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                payWithPhonePeActivity.finish();
                return;
            }
            default: {
                PayWithPhonePeActivity$5 owner = this.owner;
                owner.getClass();
                Intent intent = new Intent();
                // A failed reply gets no facility state change and no dashboard refresh, just
                // RESULT_OK and finish.
                Activity activity = owner.activity;
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
        }
    }
}
