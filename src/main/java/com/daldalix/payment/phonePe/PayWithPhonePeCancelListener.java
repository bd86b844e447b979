/*
 * Runs when the payment receipt sheet closes. It marks the PayWithPhonePeActivity result as OK,
 * then acts on the payload's payment-for type: it calls FacilityConnector.changeState(true) and
 * closes the facility details screen, or it reloads units on the dashboard. Finally it finishes
 * the activity. The activity comes from the owner's activity field, and the other screens come
 * from static fields on Delegate, so this listener shares state with them without holding them.
 */
package com.daldalix.payment.phonePe;

import android.app.Activity;
import android.content.Intent;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * Close handler for the receipt sheet. The owner is typed as Subscriber and cast by kind: 0 and 1
 * expect PayWithPhonePeActivity$1, and any other value expects PayWithPhonePeActivity$2. All three
 * branches run the same steps.
 */
public final /* synthetic */ class PayWithPhonePeCancelListener implements PaymentInfoFragment.CancelFragmentDialog {
    /**
     * Selects the cast of owner and must match the concrete class that built this listener, since
     * a mismatch throws ClassCastException on close.
     */
    public final /* synthetic */ int kind;
    /**
     * Kept as Subscriber so one listener type can serve both the $1 and $2 subscribers.
     */
    public final /* synthetic */ Subscriber owner;

    public /* synthetic */ PayWithPhonePeCancelListener(Subscriber subscriber, int kind) {
        this.kind = kind;
        this.owner = subscriber;
    }

    @Override // com.daldalix.payment.PaymentInfoFragment.CancelFragmentDialog
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                PayWithPhonePeActivity$1 subscriber = (PayWithPhonePeActivity$1) this.owner;
                // Calling getClass() throws NullPointerException if owner is null, so a null owner
                // fails here before any result is set.
                subscriber.getClass();
                Intent intent = new Intent();
                PayWithPhonePeActivity payWithPhonePeActivity = subscriber.activity;
                // -1 is Activity.RESULT_OK; it is set before finish() so the caller receives it
                // together with an empty Intent.
                payWithPhonePeActivity.setResult(-1, intent);
                // getPaymentTypeFor() is null-checked first and compared ignoring case, so a null
                // type skips both blocks and only finishes.
                if (payWithPhonePeActivity.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    Activity activity = Delegate.facilityDetails;
                    // Finishing is skipped when no details screen is registered or it is already
                    // destroyed.
                    if (activity != null && !activity.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                // Tested on its own rather than as an else, so both blocks would run if one type
                // string matched both constants.
                if (payWithPhonePeActivity.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    Activity activity2 = Delegate.dashBoardActivity;
                    // Same guard as above: the dashboard reload runs only on a registered screen
                    // that is still alive.
                    if (activity2 != null && !activity2.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                // Finished last, after the result and the other screens are handled.
                payWithPhonePeActivity.finish();
                return;
            case 1:
                PayWithPhonePeActivity$1 subscriber2 = (PayWithPhonePeActivity$1) this.owner;
                subscriber2.getClass();
                Intent intent2 = new Intent();
                PayWithPhonePeActivity payWithPhonePeActivity2 = subscriber2.activity;
                payWithPhonePeActivity2.setResult(-1, intent2);
                if (payWithPhonePeActivity2.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity2.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    Activity activity3 = Delegate.facilityDetails;
                    if (activity3 != null && !activity3.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                if (payWithPhonePeActivity2.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity2.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    Activity activity4 = Delegate.dashBoardActivity;
                    if (activity4 != null && !activity4.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                payWithPhonePeActivity2.finish();
                return;
            default:
                // Any kind other than 0 or 1 lands here and expects the $2 subscriber; the steps
                // are the same as in case 0.
                PayWithPhonePeActivity$2 subscriber3 = (PayWithPhonePeActivity$2) this.owner;
                subscriber3.getClass();
                Intent intent3 = new Intent();
                PayWithPhonePeActivity payWithPhonePeActivity3 = subscriber3.activity;
                payWithPhonePeActivity3.setResult(-1, intent3);
                if (payWithPhonePeActivity3.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity3.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    Activity activity5 = Delegate.facilityDetails;
                    if (activity5 != null && !activity5.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                if (payWithPhonePeActivity3.paymentPayload.getPaymentTypeFor() != null && payWithPhonePeActivity3.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    Activity activity6 = Delegate.dashBoardActivity;
                    if (activity6 != null && !activity6.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                payWithPhonePeActivity3.finish();
                return;
        }
    }
}
