/*
 * Closes the PhonePe payment screen when the user dismisses the result dialog that a $3 subscriber
 * showed. onCancel returns RESULT_OK with an empty Intent. For the facility payment-for type it
 * calls changeState(true) on the FacilityConnector singleton and finishes the screen held in
 * Delegate.facilityDetails. For the package-plan type it asks Delegate.dashBoardActivity to reload
 * units. It then finishes the payment activity. Kind 0 and every other kind take the same steps.
 */
package com.daldalix.payment.phonePe;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

public final class PayWithPhonePeActivity3CancelListener implements PaymentInfoFragment.CancelFragmentDialog {
    /**
     * Set by PhonePeResponseRunnable: 0 after a successful reply, 1 after a failed one. Both
     * values give the same result here.
     */
    public final int kind;
    public final PayWithPhonePeActivity$3 owner;

    public PayWithPhonePeActivity3CancelListener(PayWithPhonePeActivity$3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0: {
                PayWithPhonePeActivity$3 owner = this.owner;
                // getClass() dereferences owner, so a null owner throws NullPointerException
                // before any result is set.
                owner.getClass();
                Intent intent = new Intent();
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                // -1 is Activity.RESULT_OK, and it is sent for success and failure dialogs alike.
                payWithPhonePeActivity.setResult(-1, intent);
                // A null payment-for type skips both follow-up steps. The match ignores case.
                if (payWithPhonePeActivity.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    Activity facilityDetails = Delegate.facilityDetails;
                    // The static reference can outlive its screen, so finish is called only while
                    // that screen is not destroyed.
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
                // This runs for every payment-for type, including null, after any follow-up step.
                payWithPhonePeActivity.finish();
                return;
            }
            default: {
                PayWithPhonePeActivity$3 owner = this.owner;
                owner.getClass();
                Intent intent = new Intent();
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                payWithPhonePeActivity.setResult(-1, intent);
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
        }
    }
}
