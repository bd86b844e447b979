/*
 * Cancel callback for the PaymentInfoFragment shown after a CCAvenueWebViewActivity$13 reply.
 * Cancelling sets the activity result to OK, signals FacilityConnector and closes the facility
 * screen for facility payments, refreshes the dashboard for package plans, then finishes the
 * activity; both kinds behave alike.
 */
package com.daldalix.payment.ccAvenue;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

public final class CCAvenueWebViewActivity$13$$ExternalSyntheticLambda2 implements PaymentInfoFragment.CancelFragmentDialog {
    /**
     * Set to 0 by the success screen and 1 by the failure screen; onCancel treats them the same.
     */
    public final int kind;
    public final CCAvenueWebViewActivity$13 owner;

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                finishPayment();
                return;
            default:
                finishPayment();
                return;
        }
    }

    // Reports the result, refreshes dependent screens and closes the payment screen
    private void finishPayment() {
        Intent intent = new Intent();
        CCAvenueWebViewActivity activity = this.owner.this$0;
        // RESULT_OK (-1) is returned with an empty Intent for both success and failure screens.
        activity.setResult(-1, intent);
        // Payment types compare ignoring case; a null type skips the facility and package-plan
        // steps.
        if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
            FacilityConnector.getInstance().changeState(true);
            Activity facilityDetails = Delegate.facilityDetails;
            // Delegate.facilityDetails is finished only if it is still set and not destroyed.
            if (facilityDetails != null && !facilityDetails.isDestroyed()) {
                Delegate.facilityDetails.finish();
            }
        }
        if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            Activity dashBoardActivity = Delegate.dashBoardActivity;
            if (dashBoardActivity != null && !dashBoardActivity.isDestroyed()) {
                // getMyUnits(true) runs only while the stored dashboard activity exists and is not
                // destroyed.
                Delegate.dashBoardActivity.getMyUnits(true);
            }
        }
        activity.finish();
    }

    public CCAvenueWebViewActivity$13$$ExternalSyntheticLambda2(CCAvenueWebViewActivity$13 subscriber, int kind) {
        this.kind = kind;
        this.owner = subscriber;
    }
}
