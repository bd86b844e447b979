/*
 * Cancel callback for the PaymentInfoFragment shown after a CCAvenueWebViewActivity$12 reply. On
 * cancel it sets the activity's result to OK, updates facility or package-plan screens held in
 * Delegate according to the payload's payment type, and finishes the activity; both kinds take
 * this same path.
 */
package com.daldalix.payment.ccAvenue;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

public final class CCAvenueWebViewActivity$12$$ExternalSyntheticLambda2 implements PaymentInfoFragment.CancelFragmentDialog {
    /**
     * 0 comes from the success screen and 1 from the failure screen.
     */
    public final int kind;
    public final CCAvenueWebViewActivity$12 owner;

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
        // -1 is Activity.RESULT_OK, sent with an empty Intent whether the payment succeeded or
        // failed.
        activity.setResult(-1, intent);
        // Type matching ignores case, and a null payment type skips both update steps.
        if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
            FacilityConnector.getInstance().changeState(true);
            Activity facilityDetails = Delegate.facilityDetails;
            // The stored facility screen is finished only while it is non-null and not destroyed.
            if (facilityDetails != null && !facilityDetails.isDestroyed()) {
                Delegate.facilityDetails.finish();
            }
        }
        if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            Activity dashBoardActivity = Delegate.dashBoardActivity;
            if (dashBoardActivity != null && !dashBoardActivity.isDestroyed()) {
                // Refreshes the dashboard's unit list only while that activity is still alive.
                Delegate.dashBoardActivity.getMyUnits(true);
            }
        }
        activity.finish();
    }

    public CCAvenueWebViewActivity$12$$ExternalSyntheticLambda2(CCAvenueWebViewActivity$12 subscriber, int kind) {
        this.kind = kind;
        this.owner = subscriber;
    }
}
