package com.daldalix.payment.phonePe;

import com.daldalix.facility.FacilityConnector;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.VariableBag;

public final class PayWithPhonePeCancelListener implements PaymentInfoFragment.CancelFragmentDialog {

    public final int classId;
    public final PayWithPhonePeActivity$6 owner;

    public PayWithPhonePeCancelListener(PayWithPhonePeActivity$6 owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final void onCancel() {

        // Any classId other than 0 takes the default branch, which runs the same steps as case 0.
        switch (classId) {
            case 0:
                final PayWithPhonePeActivity phonePeActivity = this.owner.payWithPhonePeActivity;
                // The null check must come first, because equalsIgnoreCase is called on the
                // payment type. For a facility payment, the facility state is switched back on.
                if (phonePeActivity.paymentPayload.getPaymentTypeFor() != null && phonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    // The facility details screen is finished only if it still exists and has not
                    // been destroyed.
                    if (Delegate.facilityDetails != null && !Delegate.facilityDetails.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                // For a package plan payment, the dashboard reloads its units, but only while the
                // dashboard is still alive.
                if (phonePeActivity.paymentPayload.getPaymentTypeFor() != null && phonePeActivity.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                // The payment screen closes last, after the other screens have been updated from
                // its payload.
                phonePeActivity.finish();
                return;

            default:
                final PayWithPhonePeActivity phonePeActivity1 = this.owner.payWithPhonePeActivity;
                if (phonePeActivity1.paymentPayload.getPaymentTypeFor() != null && phonePeActivity1.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_FACILITY)) {
                    FacilityConnector.getInstance().changeState(true);
                    if (Delegate.facilityDetails != null && !Delegate.facilityDetails.isDestroyed()) {
                        Delegate.facilityDetails.finish();
                    }
                }
                if (phonePeActivity1.paymentPayload.getPaymentTypeFor() != null && phonePeActivity1.paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
                    if (Delegate.dashBoardActivity != null && !Delegate.dashBoardActivity.isDestroyed()) {
                        Delegate.dashBoardActivity.getMyUnits(true);
                    }
                }
                phonePeActivity1.finish();
                return;
        }

    }

}
