/*
 * Handles the cancel callback from the payment info fragment by closing the payment screen with a
 * result and refreshing whichever screen started the payment. The payload's payment-for type
 * decides the follow-up. A facility payment resets the facility connector state and closes the
 * facility details screen, while a package plan payment asks the dashboard to reload its units.
 * The activity is finished last in both branches.
 */
package com.daldalix.payment.ccAvenue;

import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

public final /* synthetic */ class CCAvenueWebViewActivity$14$CancelFragmentListener implements PaymentInfoFragment.CancelFragmentDialog {
    /**
     * Picks a branch in onCancel, but both branches carry out the same steps, so any value gives
     * the same behaviour.
     */
    public final int kind;
    public final CCAvenueWebViewActivity$14 owner;

    public /* synthetic */ CCAvenueWebViewActivity$14$CancelFragmentListener(CCAvenueWebViewActivity$14 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        int i = this.kind;
        CCAvenueWebViewActivity$14 subscriber;
        Intent intent;
        CCAvenueWebViewActivity activity;
        if (i != 0) {
            subscriber = this.owner;
            intent = new Intent();
            activity = subscriber.activity;
            // Result code -1 is Activity.RESULT_OK, so the caller sees a successful result with an
            // empty intent even on cancel.
            activity.setResult(-1, intent);
            // The null check comes first, so a missing payment type skips this block instead of
            // throwing.
            if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                FacilityConnector.getInstance().changeState(true);
                // The shared Delegate reference may be unset or may point at an activity that is
                // already destroyed, so finish is called only on a live one.
                if (!(Delegate.facilityDetails == null || Delegate.facilityDetails.isDestroyed())) {
                    Delegate.facilityDetails.finish();
                }
            }
            if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                if (!(Delegate.dashBoardActivity == null || Delegate.dashBoardActivity.isDestroyed())) {
                    Delegate.dashBoardActivity.getMyUnits(true);
                }
            }
            activity.finish();

        } else {
            subscriber = this.owner;
            intent = new Intent();
            activity = subscriber.activity;
            activity.setResult(-1, intent);
            if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                FacilityConnector.getInstance().changeState(true);
                if (!(Delegate.facilityDetails == null || Delegate.facilityDetails.isDestroyed())) {
                    Delegate.facilityDetails.finish();
                }
            }
            if (activity.paymentPayload.getPaymentTypeFor() != null && activity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                if (!(Delegate.dashBoardActivity == null || Delegate.dashBoardActivity.isDestroyed())) {
                    Delegate.dashBoardActivity.getMyUnits(true);
                }
            }
            activity.finish();
        }
    }
}
