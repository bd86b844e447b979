/*
 * Closes the PhonePe payment screen when the user dismisses the result dialog that a $4 subscriber
 * showed. onCancel sets RESULT_OK with an empty Intent and then branches on the payload's
 * payment-for type. Facility payments call changeState(true) on FacilityConnector and finish the
 * live Delegate.facilityDetails screen. Package-plan payments call getMyUnits(true) on the live
 * Delegate.dashBoardActivity. The payment activity is finished last, and kind 0 and any other kind
 * run identical steps.
 */
package com.daldalix.payment.phonePe;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

public final class PayWithPhonePeActivity4CancelListener implements PaymentInfoFragment.CancelFragmentDialog {
    /**
     * Chosen by PhonePeResponseRunnable: 0 for a success dialog, 1 for a failure dialog. The
     * outcome does not differ.
     */
    public final int kind;
    public final PayWithPhonePeActivity$4 owner;

    public PayWithPhonePeActivity4CancelListener(PayWithPhonePeActivity$4 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0: {
                PayWithPhonePeActivity$4 owner = this.owner;
                // Dereferencing owner here makes a null owner fail before setResult is reached.
                owner.getClass();
                Intent intent = new Intent();
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                payWithPhonePeActivity.setResult(-1, intent);
                // Each type check repeats getPaymentTypeFor() and guards it against null. A type
                // matching neither constant goes straight to finish.
                if (payWithPhonePeActivity.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    Activity facilityDetails = Delegate.facilityDetails;
                    // The dashboard or facility screen may already be destroyed, and then it is
                    // left alone.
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
                PayWithPhonePeActivity$4 owner = this.owner;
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
                // Reached on every path, so the payment screen always closes once onCancel runs.
                payWithPhonePeActivity.finish();
                return;
            }
        }
    }
}
