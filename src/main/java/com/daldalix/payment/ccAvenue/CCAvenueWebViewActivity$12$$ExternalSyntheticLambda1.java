/*
 * Handles an encrypted payment reply for one of four subscriber types, chosen by $r8$classId: 0
 * casts f$0 to CCAvenueWebViewActivity$12, 1 to $13, 2 to $14 and any other value to $15. Each
 * branch decrypts the reply with GzipUtils, parses it with Gson into the outer activity's
 * commonResponse field and stops its loader. It then shows a success PaymentInfoFragment, a
 * failure one marked "Failed", or a non-cancelable alert for any other status. The fragment's
 * cancel listener and the alert button are built from the same subscriber, so closing either
 * routes back to it. The casts sit outside the try blocks, so an id that does not match the
 * subscriber's class throws ClassCastException out of run().
 */
package com.daldalix.payment.ccAvenue;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

public final class CCAvenueWebViewActivity$12$$ExternalSyntheticLambda1 implements Runnable {
    /**
     * Picks the branch in run() and must agree with the concrete class of f$0.
     */
    public final int $r8$classId;
    /**
     * Subscriber whose outer activity receives the parsed response and supplies tools, payload and
     * gateway data.
     */
    public final Subscriber f$0;
    /**
     * Encrypted reply text, passed through GzipUtils.decrypt before Gson parsing.
     */
    public final String f$1;
    /**
     * Order id shown on the success screen; only the default branch also uses it on the failure
     * screen, the others read paymentPayload.getOrderId() there.
     */
    public final String f$2;
    /**
     * Status text shown on the success screen; failure screens always show the literal "Failed"
     * instead.
     */
    public final String f$3;

    /**
     * Builds and shows dialogs and fragments, which Android only allows on the main thread, so
     * this has to run there.
     */
    @Override
    public final void run() {
        // The class id selects which payment subscriber's response is handled
        switch (this.$r8$classId) {
            case 0:
                CCAvenueWebViewActivity$12 subscriber12 = (CCAvenueWebViewActivity$12) this.f$0;
                String encryptedResponse = this.f$1;
                String orderId = this.f$2;
                String paymentStatus = this.f$3;
                try {
                    // Every field read below, including tools, paymentPayload, payCurrentGateway
                    // and preferenceManager, belongs to this outer activity instance.
                    CCAvenueWebViewActivity activity = subscriber12.this$0;
                    // The response is decrypted and parsed before the loader is stopped. If either
                    // step throws, the catch below stops the loader and shows a payment alert.
                    activity.commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), CommonResponse.class);
                    activity.tools.stopLoading();
                    CommonResponse commonResponse = activity.commonResponse;
                    // The status is compared against VariableBag.SUCCESS_CODE, ignoring case. A
                    // null status matches neither code and falls through to the alert.
                    if (commonResponse != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(commonResponse.getStatus())) {
                        Tools.toast(activity, activity.commonResponse.getMessage(), VariableBag.SUCCESS);
                        // The event flag is set only for a non-null, non-empty event id, so a
                        // payload without an event leaves isEventPayment untouched.
                        if (activity.paymentPayload.getEventId() != null && activity.paymentPayload.getEventId().length() > 0) {
                            activity.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        // The displayed amount is getTransactionAmountUsingWallet() when the
                        // payload uses wallet balance, otherwise getTransactionAmount(), turned
                        // into a String by concatenation.
                        PaymentInfoFragment paymentSuccess = new PaymentInfoFragment(activity.paymentPayload, activity.paymentPayload.isUseWalletBalance() ? activity.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity.payCurrentGateway.getTransactionAmount() + "", orderId, activity.payCurrentGateway.getPaymentGetwayLogo(), paymentStatus, activity.payCurrentGateway.getPaymentGetwayName(), activity.commonResponse);
                        // Every branch shows its fragment under the same "payInfo" tag in the
                        // activity's fragment manager.
                        paymentSuccess.show(activity.getSupportFragmentManager(), "payInfo");
                        // Kind 0 marks the success screen; the listener finishes the activity the
                        // same way for both kinds.
                        paymentSuccess.setUp(new CCAvenueWebViewActivity$12$$ExternalSyntheticLambda2(subscriber12, 0));
                        return;
                    } else if (activity.commonResponse != null && VariableBag.PAYMNET_FAIL_CODE.equalsIgnoreCase(activity.commonResponse.getStatus())) {
                        // Failure screen uses the same amount rule as success, but takes the order
                        // id from the payload and a fixed "Failed" status.
                        PaymentInfoFragment payment = new PaymentInfoFragment(activity.paymentPayload, activity.paymentPayload.isUseWalletBalance() ? activity.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity.payCurrentGateway.getTransactionAmount() + "", activity.paymentPayload.getOrderId(), activity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", activity.payCurrentGateway.getPaymentGetwayName(), activity.commonResponse);
                        payment.show(activity.getSupportFragmentManager(), "payInfo");
                        // Kind 1 marks the failure screen for the same cancel listener class.
                        payment.setUp(new CCAvenueWebViewActivity$12$$ExternalSyntheticLambda2(subscriber12, 1));
                        return;
                    } else if (activity.commonResponse != null) {
                        // Any other status ends in an alert with the server's message; being
                        // non-cancelable, only its "ok" button closes it, handled by dismiss
                        // listener code 2.
                        new AlertDialog.Builder(activity).setTitle("Payment Alert").setMessage(activity.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber12, 2)).show();
                        return;
                    } else {
                        // A null parse result ends here with the loader already stopped and
                        // nothing shown to the user.
                        return;
                    }
                } catch (Exception e) {
                    // Decrypt or parse failures land here; the loader is stopped again because the
                    // exception may come before the stopLoading call in the try block.
                    subscriber12.this$0.tools.stopLoading();
                    // Uses the same dismiss code as the unknown-status alert, so both alerts close
                    // the same way.
                    new AlertDialog.Builder(subscriber12.this$0).setTitle("Payment Alert").setMessage("Unable to read the payment response.").setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber12, 2)).show();
                    return;
                }
            // Same flow as case 0, for subscriber $13, with its own cancel listener class and
            // dismiss code 3.
            case 1:
                CCAvenueWebViewActivity$13 subscriber13 = (CCAvenueWebViewActivity$13) this.f$0;
                String encryptedResponse2 = this.f$1;
                String orderId2 = this.f$2;
                String paymentStatus2 = this.f$3;
                try {
                    CCAvenueWebViewActivity activity2 = subscriber13.this$0;
                    activity2.commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(encryptedResponse2), CommonResponse.class);
                    activity2.tools.stopLoading();
                    CommonResponse commonResponse2 = activity2.commonResponse;
                    if (commonResponse2 != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(commonResponse2.getStatus())) {
                        Tools.toast(activity2, activity2.commonResponse.getMessage(), VariableBag.SUCCESS);
                        if (activity2.paymentPayload.getEventId() != null && activity2.paymentPayload.getEventId().length() > 0) {
                            activity2.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        PaymentInfoFragment paymentSuccess2 = new PaymentInfoFragment(activity2.paymentPayload, activity2.paymentPayload.isUseWalletBalance() ? activity2.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity2.payCurrentGateway.getTransactionAmount() + "", orderId2, activity2.payCurrentGateway.getPaymentGetwayLogo(), paymentStatus2, activity2.payCurrentGateway.getPaymentGetwayName(), activity2.commonResponse);
                        paymentSuccess2.show(activity2.getSupportFragmentManager(), "payInfo");
                        paymentSuccess2.setUp(new CCAvenueWebViewActivity$13$$ExternalSyntheticLambda2(subscriber13, 0));
                        return;
                    } else if (activity2.commonResponse != null && VariableBag.PAYMNET_FAIL_CODE.equalsIgnoreCase(activity2.commonResponse.getStatus())) {
                        PaymentInfoFragment payment2 = new PaymentInfoFragment(activity2.paymentPayload, activity2.paymentPayload.isUseWalletBalance() ? activity2.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity2.payCurrentGateway.getTransactionAmount() + "", activity2.paymentPayload.getOrderId(), activity2.payCurrentGateway.getPaymentGetwayLogo(), "Failed", activity2.payCurrentGateway.getPaymentGetwayName(), activity2.commonResponse);
                        payment2.show(activity2.getSupportFragmentManager(), "payInfo");
                        payment2.setUp(new CCAvenueWebViewActivity$13$$ExternalSyntheticLambda2(subscriber13, 1));
                        return;
                    } else if (activity2.commonResponse != null) {
                        new AlertDialog.Builder(activity2).setTitle("Payment Alert").setMessage(activity2.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber13, 3)).show();
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e2) {
                    subscriber13.this$0.tools.stopLoading();
                    new AlertDialog.Builder(subscriber13.this$0).setTitle("Payment Alert").setMessage("Unable to read the payment response.").setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber13, 3)).show();
                    return;
                }
            // Same flow for subscriber $14, with CCAvenueWebViewActivity$14$CancelFragmentListener
            // for the fragments and dismiss code 4.
            case 2:
                CCAvenueWebViewActivity$14 subscriber14 = (CCAvenueWebViewActivity$14) this.f$0;
                String encryptedResponse3 = this.f$1;
                String orderId3 = this.f$2;
                String paymentStatus3 = this.f$3;
                try {
                    CCAvenueWebViewActivity activity3 = subscriber14.this$0;
                    activity3.commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(encryptedResponse3), CommonResponse.class);
                    activity3.tools.stopLoading();
                    CommonResponse commonResponse3 = activity3.commonResponse;
                    if (commonResponse3 != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(commonResponse3.getStatus())) {
                        Tools.toast(activity3, activity3.commonResponse.getMessage(), VariableBag.SUCCESS);
                        if (activity3.paymentPayload.getEventId() != null && activity3.paymentPayload.getEventId().length() > 0) {
                            activity3.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        PaymentInfoFragment paymentSuccess3 = new PaymentInfoFragment(activity3.paymentPayload, activity3.paymentPayload.isUseWalletBalance() ? activity3.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity3.payCurrentGateway.getTransactionAmount() + "", orderId3, activity3.payCurrentGateway.getPaymentGetwayLogo(), paymentStatus3, activity3.payCurrentGateway.getPaymentGetwayName(), activity3.commonResponse);
                        paymentSuccess3.show(activity3.getSupportFragmentManager(), "payInfo");
                        paymentSuccess3.setUp(new CCAvenueWebViewActivity$14$CancelFragmentListener(subscriber14, 0));
                        return;
                    } else if (activity3.commonResponse != null && VariableBag.PAYMNET_FAIL_CODE.equalsIgnoreCase(activity3.commonResponse.getStatus())) {
                        PaymentInfoFragment payment3 = new PaymentInfoFragment(activity3.paymentPayload, activity3.paymentPayload.isUseWalletBalance() ? activity3.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity3.payCurrentGateway.getTransactionAmount() + "", activity3.paymentPayload.getOrderId(), activity3.payCurrentGateway.getPaymentGetwayLogo(), "Failed", activity3.payCurrentGateway.getPaymentGetwayName(), activity3.commonResponse);
                        payment3.show(activity3.getSupportFragmentManager(), "payInfo");
                        payment3.setUp(new CCAvenueWebViewActivity$14$CancelFragmentListener(subscriber14, 1));
                        return;
                    } else if (activity3.commonResponse != null) {
                        new AlertDialog.Builder(activity3).setTitle("Payment Alert").setMessage(activity3.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber14, 4)).show();
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e3) {
                    subscriber14.this$0.tools.stopLoading();
                    new AlertDialog.Builder(subscriber14.this$0).setTitle("Payment Alert").setMessage("Unable to read the payment response.").setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber14, 4)).show();
                    return;
                }
            // Any id other than 0, 1 or 2 arrives here and is treated as subscriber $15, with
            // dismiss code 5.
            default:
                CCAvenueWebViewActivity$15 subscriber15 = (CCAvenueWebViewActivity$15) this.f$0;
                String encryptedResponse4 = this.f$1;
                String paymentStatus4 = this.f$3;
                try {
                    CCAvenueWebViewActivity activity4 = subscriber15.this$0;
                    activity4.commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(encryptedResponse4), CommonResponse.class);
                    activity4.tools.stopLoading();
                    CommonResponse commonResponse4 = activity4.commonResponse;
                    // orderId4 is read only after parsing succeeds, and serves both the success
                    // and the failure screen of this branch.
                    String orderId4 = this.f$2;
                    if (commonResponse4 != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(commonResponse4.getStatus())) {
                        Tools.toast(activity4, activity4.commonResponse.getMessage(), VariableBag.SUCCESS);
                        if (activity4.paymentPayload.getEventId() != null && activity4.paymentPayload.getEventId().length() > 0) {
                            activity4.preferenceManager.setKeyValueBoolean("isEventPayment", true);
                        }
                        PaymentInfoFragment paymentSuccess4 = new PaymentInfoFragment(activity4.paymentPayload, activity4.paymentPayload.isUseWalletBalance() ? activity4.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity4.payCurrentGateway.getTransactionAmount() + "", orderId4, activity4.payCurrentGateway.getPaymentGetwayLogo(), paymentStatus4, activity4.payCurrentGateway.getPaymentGetwayName(), activity4.commonResponse);
                        paymentSuccess4.show(activity4.getSupportFragmentManager(), "payInfo");
                        paymentSuccess4.setUp(new CCAvenueWebViewActivity$15$CancelFragmentListener(subscriber15, 0));
                        return;
                    } else if (activity4.commonResponse != null && VariableBag.PAYMNET_FAIL_CODE.equalsIgnoreCase(activity4.commonResponse.getStatus())) {
                        // Unlike the other branches, this failure screen shows f$2 rather than
                        // paymentPayload.getOrderId().
                        PaymentInfoFragment payment4 = new PaymentInfoFragment(activity4.paymentPayload, activity4.paymentPayload.isUseWalletBalance() ? activity4.payCurrentGateway.getTransactionAmountUsingWallet() + "" : activity4.payCurrentGateway.getTransactionAmount() + "", orderId4, activity4.payCurrentGateway.getPaymentGetwayLogo(), "Failed", activity4.payCurrentGateway.getPaymentGetwayName(), activity4.commonResponse);
                        payment4.show(activity4.getSupportFragmentManager(), "payInfo");
                        payment4.setUp(new CCAvenueWebViewActivity$15$CancelFragmentListener(subscriber15, 1));
                        return;
                    } else if (activity4.commonResponse != null) {
                        new AlertDialog.Builder(activity4).setTitle("Payment Alert").setMessage(activity4.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber15, 5)).show();
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e4) {
                    subscriber15.this$0.tools.stopLoading();
                    new AlertDialog.Builder(subscriber15.this$0).setTitle("Payment Alert").setMessage("Unable to read the payment response.").setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber15, 5)).show();
                    return;
                }
        }
    }

    /**
     * Arguments map in order to f$0 through f$3, and the trailing int becomes $r8$classId, so the
     * caller must pass the id matching the subscriber's class.
     */
    public CCAvenueWebViewActivity$12$$ExternalSyntheticLambda1(Subscriber subscriber, String encryptedResponse, String orderId, String paymentStatus, int i) {
        this.$r8$classId = i;
        this.f$0 = subscriber;
        this.f$1 = encryptedResponse;
        this.f$2 = orderId;
        this.f$3 = paymentStatus;
    }
}
