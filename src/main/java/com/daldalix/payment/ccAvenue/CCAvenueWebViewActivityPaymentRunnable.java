/*
 * Handles a successful server reply for one subscriber by decrypting it, parsing it, and showing
 * the outcome. The reply is decrypted by GzipUtils, parsed by Gson into the activity's shared
 * commonResponse field, and then loading is stopped. A success status shows a success sheet, a
 * payment-fail status shows a failed sheet, and any other non-null reply shows a blocking alert.
 * Each path ends in a listener that finishes the activity.
 */
package com.daldalix.payment.ccAvenue;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Built with a CCAvenueWebViewActivity$10 owner, which is why the listeners it creates use kinds 0
 * and 1 (and dismiss kind 0), since those cast to $10.
 */
public final class CCAvenueWebViewActivityPaymentRunnable implements Runnable {
    public final CCAvenueWebViewActivity$10 owner;
    public final String encryptedResponse;
    /**
     * Shown as the transaction id on the success sheet only; the failed sheet uses the payload's
     * order id instead.
     */
    public final String transactionId;

    public CCAvenueWebViewActivityPaymentRunnable(CCAvenueWebViewActivity$10 subscriber, String encryptedResponse, String transactionId) {
        this.owner = subscriber;
        this.encryptedResponse = encryptedResponse;
        this.transactionId = transactionId;
    }

    @Override
    public final void run() {
        String response = this.encryptedResponse;
        String txnId = this.transactionId;
        CCAvenueWebViewActivity$10 subscriber = this.owner;
        CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
        try {
            // If decryption or parsing fails, the catch below stops loading.
            ccAvenueWebViewActivity.commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
            // Loading stops before the status check, so the spinner ends even when the parsed
            // reply is null and no UI is shown.
            ccAvenueWebViewActivity.tools.stopLoading();
            // Any exception thrown while reading the status, including from getStatus(), goes to
            // the catch below.
            if (ccAvenueWebViewActivity.commonResponse != null && ccAvenueWebViewActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.commonResponse.getMessage(), VariableBag.SUCCESS);
                // Only a non-empty event id sets the stored isEventPayment flag.
                if (ccAvenueWebViewActivity.paymentPayload.getEventId() != null && ccAvenueWebViewActivity.paymentPayload.getEventId().length() > 0) {
                    ccAvenueWebViewActivity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                }
                // The amount text depends on the wallet flag: if wallet use is on,
                // getTransactionAmountUsingWallet() is used, and if it is off,
                // getTransactionAmount() is used. Either value is turned into a String by joining
                // it with "".
                PaymentInfoFragment payInfo = new PaymentInfoFragment(ccAvenueWebViewActivity.paymentPayload, ccAvenueWebViewActivity.paymentPayload.isUseWalletBalance() ? ccAvenueWebViewActivity.payCurrentGateway.getTransactionAmountUsingWallet() + "" : ccAvenueWebViewActivity.payCurrentGateway.getTransactionAmount() + "", txnId, ccAvenueWebViewActivity.payCurrentGateway.getPaymentGetwayLogo(), "success", ccAvenueWebViewActivity.payCurrentGateway.getPaymentGetwayName(), ccAvenueWebViewActivity.commonResponse);
                payInfo.show(ccAvenueWebViewActivity.getSupportFragmentManager(), "payInfo");
                // Kind 0 gives a CancelListener branch that casts to $10, which matches this
                // owner.
                payInfo.setUp(new CCAvenueWebViewActivityCancelListener(subscriber, 0));
            } else if (ccAvenueWebViewActivity.commonResponse != null && ccAvenueWebViewActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                // Same sheet with "Failed" status and the payload's order id in place of txnId.
                PaymentInfoFragment payInfo = new PaymentInfoFragment(ccAvenueWebViewActivity.paymentPayload, ccAvenueWebViewActivity.paymentPayload.isUseWalletBalance() ? ccAvenueWebViewActivity.payCurrentGateway.getTransactionAmountUsingWallet() + "" : ccAvenueWebViewActivity.payCurrentGateway.getTransactionAmount() + "", ccAvenueWebViewActivity.paymentPayload.getOrderId(), ccAvenueWebViewActivity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", ccAvenueWebViewActivity.payCurrentGateway.getPaymentGetwayName(), ccAvenueWebViewActivity.commonResponse);
                payInfo.show(ccAvenueWebViewActivity.getSupportFragmentManager(), "payInfo");
                payInfo.setUp(new CCAvenueWebViewActivityCancelListener(subscriber, 1));
            } else if (ccAvenueWebViewActivity.commonResponse != null) {
                // For any other status the alert cannot be cancelled, so "ok" is the only way out;
                // DismissListener kind 0 then finishes the activity.
                new AlertDialog.Builder(ccAvenueWebViewActivity)
                        .setTitle("Payment Alert")
                        .setMessage(ccAvenueWebViewActivity.commonResponse.getMessage())
                        .setCancelable(false)
                        .setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber, 0)).show();
            }
        } catch (Exception e) {
            // Decrypt, parse and UI errors are only logged; the activity stays open with the
            // spinner stopped.
            e.printStackTrace();
            ccAvenueWebViewActivity.tools.stopLoading();
        }
    }
}
