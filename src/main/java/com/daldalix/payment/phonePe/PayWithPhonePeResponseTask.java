/*
 * Handles a payment response string for the $1 subscriber. It decrypts the string and parses it
 * into CommonResponse, stores the result on the activity and stops the loader. By status code it
 * then shows a success receipt, a failure receipt or a Payment Alert. Receipts are
 * PaymentInfoFragment sheets whose close handler finishes the activity, and the alert's ok button
 * does the same.
 */
package com.daldalix.payment.phonePe;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public final class PayWithPhonePeResponseTask implements Runnable {
    /**
     * Supplies the activity and is the owner passed to the listeners, so its class must match
     * listener kinds 0 and 1.
     */
    public final /* synthetic */ PayWithPhonePeActivity$1 f$0;
    /**
     * Raw response string, passed to GzipUtils.decrypt before parsing.
     */
    public final /* synthetic */ String f$1;
    /**
     * Shown as the transaction id on the success receipt only.
     */
    public final /* synthetic */ String f$2;

    public /* synthetic */ PayWithPhonePeResponseTask(PayWithPhonePeActivity$1 payWithPhonePeActivity$1, String str, String str2) {
        this.f$0 = payWithPhonePeActivity$1;
        this.f$1 = str;
        this.f$2 = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.f$1;
        String str2 = this.f$2;
        PayWithPhonePeActivity$1 payWithPhonePeActivity$1 = this.f$0;
        final PayWithPhonePeActivity payWithPhonePeActivity = payWithPhonePeActivity$1.activity;
        try {
            // Listener kinds: i selects the $1 failure branch of PayWithPhonePeCancelListener, and
            // i2 selects the success branch and the $1 dismiss branch.
            final int i = 1;
            final int i2 = 0;
            payWithPhonePeActivity.commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(str), CommonResponse.class);
            // The loader stops as soon as parsing succeeds and before any branch, so every outcome
            // below leaves it hidden.
            payWithPhonePeActivity.tools.stopLoading();
            CommonResponse commonResponse = payWithPhonePeActivity.commonResponse;
            // A null response, or a status other than SUCCESS_CODE, goes on to the failure checks;
            // a null status throws here and ends in the catch.
            if (commonResponse == null || !commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                CommonResponse commonResponse2 = payWithPhonePeActivity.commonResponse;
                if (commonResponse2 == null || !commonResponse2.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                    // With a null response no dialog is shown and the activity stays open.
                    if (payWithPhonePeActivity.commonResponse != null) {
                        new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage(payWithPhonePeActivity.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(payWithPhonePeActivity$1, i2)).show();
                    }
                } else {
                    // The failure receipt shows the activity's orderId; the amount is the
                    // wallet-adjusted one when the payload uses wallet balance.
                    PaymentInfoFragment paymentInfoFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), payWithPhonePeActivity.orderId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                    paymentInfoFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                    paymentInfoFragment.setUp(new PayWithPhonePeCancelListener(payWithPhonePeActivity$1, i));
                }
            } else {
                Tools.toast(payWithPhonePeActivity, payWithPhonePeActivity.commonResponse.getMessage(), VariableBag.SUCCESS);
                // The event flag is stored only for a non-null, non-empty event id.
                if (payWithPhonePeActivity.paymentPayload.getEventId() != null && !payWithPhonePeActivity.paymentPayload.getEventId().isEmpty()) {
                    payWithPhonePeActivity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                }
                // Unlike the failure receipt, this one shows f$2 as the id.
                PaymentInfoFragment paymentInfoFragment2 = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), str2, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), "success", payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                paymentInfoFragment2.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                paymentInfoFragment2.setUp(new PayWithPhonePeCancelListener(payWithPhonePeActivity$1, i2));
            }
        } catch (Exception e) {
            // Decrypt or parse errors stop the loader and show the payment alert.
            payWithPhonePeActivity.tools.stopLoading();
            new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage("Unable to process payment response").setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(payWithPhonePeActivity$1, 0)).show();
        }
    }
}
