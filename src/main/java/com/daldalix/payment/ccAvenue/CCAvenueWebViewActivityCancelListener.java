/*
 * Finishes the payment screen after the user closes the payment result sheet. PaymentInfoFragment
 * calls onCancel, and the run then reads the activity held by the owner subscriber. It sets an OK
 * result, refreshes the screens linked to the payment type, and finishes the activity. The three
 * branches run the same steps and differ only in the owner type they cast to.
 */
package com.daldalix.payment.ccAvenue;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * Handed to PaymentInfoFragment.setUp after the sheet is shown, so onCancel runs once the user
 * closes it.
 */
public final class CCAvenueWebViewActivityCancelListener implements PaymentInfoFragment.CancelFragmentDialog {
    // Selects which of the merged cancel callbacks this listener runs.
    public final int kind;
    /**
     * Gives access to the activity through its activity field; its concrete type must match what
     * kind expects, or the cast in onCancel throws ClassCastException.
     */
    public final Subscriber owner;

    /**
     * kind is not checked here; the check happens only when onCancel casts the owner.
     */
    public CCAvenueWebViewActivityCancelListener(Subscriber subscriber, int kind) {
        this.kind = kind;
        this.owner = subscriber;
    }

    @Override
    public final void onCancel() {
        // Kinds 0 and 1 cast to CCAvenueWebViewActivity$10, and every other value casts to
        // CCAvenueWebViewActivity$11; for example, kind 2 with a $11 owner reaches the default
        // branch.
        switch (this.kind) {
            case 0: {
                CCAvenueWebViewActivity$10 subscriber = (CCAvenueWebViewActivity$10) this.owner;
                // getClass() throws NullPointerException right away if the owner is null, before
                // any screen state changes.
                subscriber.getClass();
                Intent intent = new Intent();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                // The result is set before finish() so the calling screen receives RESULT_OK; the
                // empty Intent carries no extras.
                ccAvenueWebViewActivity.setResult(Activity.RESULT_OK, intent);
                // A null payment type skips this block; the comparison ignores case.
                if (ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor() != null && ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    // The static facility screen may already be gone, so the null and isDestroyed
                    // checks keep finish() from running on a dead activity.
                    if (Delegate.facilityDetails != null && !Delegate.facilityDetails.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                // This check runs on its own, separate from the facility check above; the
                // dashboard is told to reload its units only when it still exists.
                if (ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor() != null && ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                // Runs last in every branch, so all result and refresh work is done before the
                // payment screen closes.
                ccAvenueWebViewActivity.finish();
                return;
            }
            case 1: {
                CCAvenueWebViewActivity$10 subscriber = (CCAvenueWebViewActivity$10) this.owner;
                subscriber.getClass();
                Intent intent = new Intent();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.setResult(Activity.RESULT_OK, intent);
                if (ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor() != null && ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    if (Delegate.facilityDetails != null && !Delegate.facilityDetails.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                if (ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor() != null && ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                ccAvenueWebViewActivity.finish();
                return;
            }
            default: {
                // Any kind other than 0 or 1 lands here and needs a CCAvenueWebViewActivity$11
                // owner.
                CCAvenueWebViewActivity$11 subscriber = (CCAvenueWebViewActivity$11) this.owner;
                subscriber.getClass();
                Intent intent = new Intent();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.setResult(Activity.RESULT_OK, intent);
                if (ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor() != null && ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    if (Delegate.facilityDetails != null && !Delegate.facilityDetails.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                if (ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor() != null && ccAvenueWebViewActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                ccAvenueWebViewActivity.finish();
                return;
            }
        }
    }
}
