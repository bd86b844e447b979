/*
 * Turns an encrypted PhonePe status reply into the outcome dialog on the payment screen. run
 * decrypts the string with GzipUtils and parses it with Gson into a CommonResponse stored on the
 * activity's shared commonResponse field. It then stops the loader and picks a path by status. The
 * success code shows a PaymentInfoFragment with the passed order id and status. The fail code
 * shows one marked "Failed". Any other reply shows an alert with the server message. Each fragment
 * gets a cancel listener of the owner's type, and that listener later sets the result and finishes
 * the activity.
 */
package com.daldalix.payment.phonePe;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * Handles a gateway status reply on behalf of one of four PayWithPhonePeActivity subscriber types.
 * kind picks the type: 0 for $3, 1 for $4, 2 for $5, any other value for $6. If kind does
 * not match the subscriber passed in, the cast throws ClassCastException.
 */
public final class PhonePeResponseRunnable implements Runnable {
    public final int kind;
    /**
     * Held as a raw Subscriber and cast in run. Its activity field is the screen that every branch
     * updates.
     */
    public final Subscriber subscriber;
    /**
     * Ciphertext for GzipUtils.decrypt. The decrypted text must be JSON that fits CommonResponse.
     */
    public final String encryptedResponse;
    /**
     * Shown as the transaction id only on the success path. The fail path reads the activity's own
     * orderId instead.
     */
    public final String orderId;
    /**
     * Passed through as the status label on success. Failure always shows the literal "Failed".
     */
    public final String paymentStatus;

    /**
     * Stores the values unchanged. Nothing is cast or checked until run, so a wrong kind fails
     * only then.
     */
    public PhonePeResponseRunnable(Subscriber subscriber, String encryptedResponse, String orderId, String paymentStatus, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.encryptedResponse = encryptedResponse;
        this.orderId = orderId;
        this.paymentStatus = paymentStatus;
    }

    @Override
    public final void run() {
        // The four branches differ only in the owner type, the listener class and the button id.
        // Keep the branches in step when changing one of them.
        switch (this.kind) {
            case 0: {
                // This cast sits outside the try, so a ClassCastException from a mismatched kind
                // is not handled by the catch below.
                PayWithPhonePeActivity$3 owner = (PayWithPhonePeActivity$3) this.subscriber;
                String response = this.encryptedResponse;
                String transactionId = this.orderId;
                String status = this.paymentStatus;
                // All later state goes through this activity: paymentPayload, payCurrentGateway,
                // preferenceManager, tools and commonResponse.
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                try {
                    // If decrypt or fromJson throws, the assignment never happens and
                    // commonResponse keeps its previous value.
                    payWithPhonePeActivity.commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                    // Every path inside the try or the catch stops the loader before any dialog
                    // appears.
                    payWithPhonePeActivity.tools.stopLoading();
                    // If getStatus() returns null, equalsIgnoreCase throws NullPointerException.
                    // The catch then treats the reply as unreadable.
                    if (payWithPhonePeActivity.commonResponse != null && payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        Tools.toast(payWithPhonePeActivity, payWithPhonePeActivity.commonResponse.getMessage(), VariableBag.SUCCESS);
                        // A null or empty event id leaves the preference untouched. This method
                        // only ever sets it to true.
                        if (!(payWithPhonePeActivity.paymentPayload.getEventId() == null || payWithPhonePeActivity.paymentPayload.getEventId().isEmpty())) {
                            payWithPhonePeActivity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        // The amount follows isUseWalletBalance: true reads
                        // getTransactionAmountUsingWallet, false reads getTransactionAmount.
                        PaymentInfoFragment paymentInfoFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), transactionId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), status, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        // Shown under the tag "payInfo". The failure fragment uses the same tag.
                        paymentInfoFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        // The listener is attached right after show. Kind 0 tells
                        // PayWithPhonePeActivity3CancelListener that this dialog followed a
                        // success.
                        paymentInfoFragment.setUp(new PayWithPhonePeActivity3CancelListener(owner, 0));
                        return;
                    } else if (payWithPhonePeActivity.commonResponse == null || !payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                        // Gson returns null for empty JSON input. In that case nothing is shown,
                        // and the loader is already stopped.
                        if (payWithPhonePeActivity.commonResponse != null) {
                            // The alert is not cancelable, so the user must press ok. Dismiss kind
                            // 2 belongs to this $3 branch.
                            new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage(payWithPhonePeActivity.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 2)).show();
                            return;
                        }
                        return;
                    } else {
                        // The failure fragment uses the activity's orderId field rather than the
                        // orderId given to this runnable.
                        PaymentInfoFragment failedFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), payWithPhonePeActivity.orderId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        failedFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        // Kind 1 marks this as the failed-payment dialog for the listener.
                        failedFragment.setUp(new PayWithPhonePeActivity3CancelListener(owner, 1));
                        return;
                    }
                } catch (Exception e) {
                    // Decrypt or parse errors stop the loader and show the payment alert.
                    payWithPhonePeActivity.tools.stopLoading();
                    // The same dismiss kind as the server-message alert, so both alerts share one
                    // handler kind.
                    new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage("Unable to process payment response").setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 2)).show();
                    return;
                }
            }
            case 1: {
                // Same flow as kind 0 for a $4 subscriber. Alerts use dismiss kind 3, and
                // fragments get PayWithPhonePeActivity4CancelListener.
                PayWithPhonePeActivity$4 owner = (PayWithPhonePeActivity$4) this.subscriber;
                String response = this.encryptedResponse;
                String transactionId = this.orderId;
                String status = this.paymentStatus;
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                try {
                    payWithPhonePeActivity.commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                    payWithPhonePeActivity.tools.stopLoading();
                    if (payWithPhonePeActivity.commonResponse != null && payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        Tools.toast(payWithPhonePeActivity, payWithPhonePeActivity.commonResponse.getMessage(), VariableBag.SUCCESS);
                        if (!(payWithPhonePeActivity.paymentPayload.getEventId() == null || payWithPhonePeActivity.paymentPayload.getEventId().isEmpty())) {
                            payWithPhonePeActivity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        PaymentInfoFragment paymentInfoFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), transactionId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), status, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        paymentInfoFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        // Kind 0 here reaches the first case of
                        // PayWithPhonePeActivity4CancelListener, and kind 1 below reaches its
                        // default. Both run the same steps.
                        paymentInfoFragment.setUp(new PayWithPhonePeActivity4CancelListener(owner, 0));
                        return;
                    } else if (payWithPhonePeActivity.commonResponse == null || !payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                        if (payWithPhonePeActivity.commonResponse != null) {
                            new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage(payWithPhonePeActivity.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 3)).show();
                            return;
                        }
                        return;
                    } else {
                        PaymentInfoFragment failedFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), payWithPhonePeActivity.orderId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        failedFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        failedFragment.setUp(new PayWithPhonePeActivity4CancelListener(owner, 1));
                        return;
                    }
                } catch (Exception e) {
                    payWithPhonePeActivity.tools.stopLoading();
                    // Dismiss kind 3 again, matching the server-message alert in this branch.
                    new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage("Unable to process payment response").setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 3)).show();
                    return;
                }
            }
            case 2: {
                // Kind 2 pairs with a $5 subscriber and dismiss kind 4.
                PayWithPhonePeActivity$5 owner = (PayWithPhonePeActivity$5) this.subscriber;
                String response = this.encryptedResponse;
                String transactionId = this.orderId;
                String status = this.paymentStatus;
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                try {
                    payWithPhonePeActivity.commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                    payWithPhonePeActivity.tools.stopLoading();
                    // As in the other branches, a successful reply records "isEventPayment"
                    // when an event id is present.
                    if (payWithPhonePeActivity.commonResponse != null && payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        Tools.toast(payWithPhonePeActivity, payWithPhonePeActivity.commonResponse.getMessage(), VariableBag.SUCCESS);
                        if (!(payWithPhonePeActivity.paymentPayload.getEventId() == null || payWithPhonePeActivity.paymentPayload.getEventId().isEmpty())) {
                            payWithPhonePeActivity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        PaymentInfoFragment paymentInfoFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), transactionId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), status, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        paymentInfoFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        // On success the $5 listener with kind 0 runs the facility and
                        // package-plan follow-up before finishing.
                        paymentInfoFragment.setUp(new PayWithPhonePeActivity5CancelListener(owner, 0));
                        return;
                    } else if (payWithPhonePeActivity.commonResponse == null || !payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                        if (payWithPhonePeActivity.commonResponse != null) {
                            new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage(payWithPhonePeActivity.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 4)).show();
                            return;
                        }
                        return;
                    } else {
                        PaymentInfoFragment failedFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), payWithPhonePeActivity.orderId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        failedFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        // Worked case: a failed reply builds
                        // PayWithPhonePeActivity5CancelListener(owner, 1). Its default branch only
                        // sets RESULT_OK and finishes, skipping the facility and dashboard work.
                        failedFragment.setUp(new PayWithPhonePeActivity5CancelListener(owner, 1));
                        return;
                    }
                } catch (Exception e) {
                    payWithPhonePeActivity.tools.stopLoading();
                    new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage("Unable to process payment response").setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 4)).show();
                    return;
                }
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here and assumes a $6 subscriber.
                PayWithPhonePeActivity$6 owner = (PayWithPhonePeActivity$6) this.subscriber;
                String response = this.encryptedResponse;
                String transactionId = this.orderId;
                String status = this.paymentStatus;
                // Dismiss kind 5 serves both alerts in this branch.
                PayWithPhonePeActivity payWithPhonePeActivity = owner.activity;
                try {
                    payWithPhonePeActivity.commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                    payWithPhonePeActivity.tools.stopLoading();
                    if (payWithPhonePeActivity.commonResponse != null && payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        Tools.toast(payWithPhonePeActivity, payWithPhonePeActivity.commonResponse.getMessage(), VariableBag.SUCCESS);
                        if (!(payWithPhonePeActivity.paymentPayload.getEventId() == null || payWithPhonePeActivity.paymentPayload.getEventId().isEmpty())) {
                            payWithPhonePeActivity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        PaymentInfoFragment paymentInfoFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), transactionId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), status, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        paymentInfoFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        // PayWithPhonePeActivity$6$$ExternalSyntheticLambda2 takes the same kinds
                        // as the named listeners: 0 after success, 1 after failure.
                        paymentInfoFragment.setUp(new PayWithPhonePeActivity$6$$ExternalSyntheticLambda2(owner, 0));
                        return;
                    } else if (payWithPhonePeActivity.commonResponse == null || !payWithPhonePeActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                        if (payWithPhonePeActivity.commonResponse != null) {
                            new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage(payWithPhonePeActivity.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 5)).show();
                            return;
                        }
                        return;
                    } else {
                        PaymentInfoFragment failedFragment = new PaymentInfoFragment(payWithPhonePeActivity.paymentPayload, payWithPhonePeActivity.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity.payCurrentGateway.getTransactionAmount(), payWithPhonePeActivity.orderId, payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", payWithPhonePeActivity.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity.commonResponse);
                        failedFragment.show(payWithPhonePeActivity.getSupportFragmentManager(), "payInfo");
                        failedFragment.setUp(new PayWithPhonePeActivity$6$$ExternalSyntheticLambda2(owner, 1));
                        return;
                    }
                } catch (Exception e) {
                    payWithPhonePeActivity.tools.stopLoading();
                    // Like every branch, this returns right after the alert. run itself never
                    // finishes the activity on any path.
                    new AlertDialog.Builder(payWithPhonePeActivity).setTitle("Payment Alert").setMessage("Unable to process payment response").setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(owner, 5)).show();
                    return;
                }
            }
        }
    }
}
