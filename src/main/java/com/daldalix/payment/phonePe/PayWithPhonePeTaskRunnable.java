/*
 * Runnable that carries up to two values and, by $r8$classId, finishes one step of the payment
 * flow. Id 0 passes a JSON callback to the activity, and id 3 decrypts and handles a response
 * string for the $2 subscriber. Ids 1, 2, 4, 5, 6 and any other id report a network error for
 * subscribers $1 to $6. Each error path prints the stack trace, stops the loader and toasts the
 * no_internet_connection text. Success on id 3 stores the response on the activity, clears
 * VariableBag.partsFilePick and opens LoginActivity with society and location extras before
 * finishing.
 */
package com.daldalix.payment.phonePe;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.daldalix.login.LoginActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

public final /* synthetic */ class PayWithPhonePeTaskRunnable implements Runnable {
    /**
     * Decides how f$0 and f$1 are cast; a mismatched pairing throws ClassCastException when run.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The activity for id 0; otherwise one of the numbered subscribers, whose activity field is
     * used.
     */
    public final /* synthetic */ Object f$0;
    /**
     * A JSONObject for id 0, a String for id 3, and a Throwable for all other ids.
     */
    public final /* synthetic */ Object f$1;

    public /* synthetic */ PayWithPhonePeTaskRunnable(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((PayWithPhonePeActivity) this.f$0).handlePaymentCallback((JSONObject) this.f$1);
                return;
            // Error path for the $1 subscriber; the same three steps repeat for ids 2 and 4 to 6,
            // each with its own subscriber.
            case 1:
                PayWithPhonePeActivity$1 payWithPhonePeActivity$1 = (PayWithPhonePeActivity$1) this.f$0;
                Throwable th = (Throwable) this.f$1;
                // getClass() throws NullPointerException on a null subscriber before anything is
                // logged.
                payWithPhonePeActivity$1.getClass();
                th.printStackTrace();
                PayWithPhonePeActivity payWithPhonePeActivity = payWithPhonePeActivity$1.activity;
                payWithPhonePeActivity.tools.stopLoading();
                // The message text is looked up by key from preferenceManager rather than written
                // here.
                Tools.toast(payWithPhonePeActivity, payWithPhonePeActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            // Same as id 1 but for the $2 subscriber; id 3 handles that subscriber's response
            // string.
            case 2:
                PayWithPhonePeActivity$2 payWithPhonePeActivity$2 = (PayWithPhonePeActivity$2) this.f$0;
                Throwable th2 = (Throwable) this.f$1;
                payWithPhonePeActivity$2.getClass();
                th2.printStackTrace();
                PayWithPhonePeActivity payWithPhonePeActivity2 = payWithPhonePeActivity$2.activity;
                payWithPhonePeActivity2.tools.stopLoading();
                Tools.toast(payWithPhonePeActivity2, payWithPhonePeActivity2.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            // Parses the $2 subscriber's response; the status decides between the login hand-off,
            // a failure receipt and a Payment Alert.
            case 3:
                PayWithPhonePeActivity$2 payWithPhonePeActivity$22 = (PayWithPhonePeActivity$2) this.f$0;
                String str = (String) this.f$1;
                PayWithPhonePeActivity payWithPhonePeActivity3 = payWithPhonePeActivity$22.activity;
                try {
                    // Any decrypt or parse failure stops the loader and shows the same error
                    // message as the other failure paths.
                    CommonResponse commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(str), CommonResponse.class);
                    payWithPhonePeActivity3.commonResponse = commonResponse;
                    payWithPhonePeActivity3.tools.stopLoading();
                    CommonResponse commonResponse2 = payWithPhonePeActivity3.commonResponse;
                    // Unlike the $1 subscriber's receipt flow, success here shows no receipt and
                    // goes straight to LoginActivity.
                    if (commonResponse2 != null && commonResponse2.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        // Clears the shared static file pick so later screens see none.
                        VariableBag.partsFilePick = null;
                        Tools.toast(payWithPhonePeActivity3, payWithPhonePeActivity3.commonResponse.getMessage(), VariableBag.SUCCESS);
                        // The extras come from stored preferences; isSociety is fixed to true and
                        // isFirebase to false.
                        Intent intent = new Intent(payWithPhonePeActivity3, LoginActivity.class);
                        intent.putExtra("societyId", payWithPhonePeActivity3.preferenceManager.getSocietyId());
                        intent.putExtra("countryId", payWithPhonePeActivity3.preferenceManager.getCountryID());
                        intent.putExtra("stateId", payWithPhonePeActivity3.preferenceManager.getStateID());
                        intent.putExtra("cityId", payWithPhonePeActivity3.preferenceManager.getCityID());
                        intent.putExtra("sName", payWithPhonePeActivity3.preferenceManager.getSocietyName());
                        intent.putExtra("isSociety", true);
                        intent.putExtra("isFirebase", false);
                        intent.putExtra("societyAddress", payWithPhonePeActivity3.preferenceManager.getKeyValueString("society_address"));
                        payWithPhonePeActivity3.startActivity(intent);
                        // Finished after startActivity so this screen does not stay beneath the
                        // login screen.
                        payWithPhonePeActivity3.finish();
                    } else {
                        CommonResponse commonResponse3 = payWithPhonePeActivity3.commonResponse;
                        // A null response, or a status other than PAYMNET_FAIL_CODE, goes to the
                        // alert check.
                        if (commonResponse3 == null || !commonResponse3.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                            CommonResponse commonResponse4 = payWithPhonePeActivity3.commonResponse;
                            // A null response shows nothing, which leaves the loader stopped and
                            // the activity open.
                            if (commonResponse4 != null) {
                                // Dismiss kind 1 casts back to the $2 subscriber, so ok closes
                                // both the dialog and the activity.
                                new AlertDialog.Builder(payWithPhonePeActivity3).setTitle("Payment Alert").setMessage(payWithPhonePeActivity3.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new PayWithPhonePeDismissListener(payWithPhonePeActivity$22, 1)).show();
                            }
                        } else {
                            // The failure receipt shows orderId, with the wallet-adjusted amount
                            // when the payload uses wallet balance.
                            PaymentInfoFragment paymentInfoFragment = new PaymentInfoFragment(payWithPhonePeActivity3.paymentPayload, payWithPhonePeActivity3.paymentPayload.isUseWalletBalance() ? payWithPhonePeActivity3.payCurrentGateway.getTransactionAmountUsingWallet() : payWithPhonePeActivity3.payCurrentGateway.getTransactionAmount(), payWithPhonePeActivity3.orderId, payWithPhonePeActivity3.payCurrentGateway.getPaymentGetwayLogo(), "Failed", payWithPhonePeActivity3.payCurrentGateway.getPaymentGetwayName(), payWithPhonePeActivity3.commonResponse);
                            paymentInfoFragment.show(payWithPhonePeActivity3.getSupportFragmentManager(), "payInfo");
                            // Kind 2 reaches the $2 branch of PayWithPhonePeCancelListener, which
                            // sets RESULT_OK and finishes on close.
                            paymentInfoFragment.setUp(new PayWithPhonePeCancelListener(payWithPhonePeActivity$22, 2));
                        }
                    }
                    return;
                } catch (Exception e) {
                    // A null status also throws inside the try and ends here, so it is reported as
                    // a connection error.
                    e.printStackTrace();
                    payWithPhonePeActivity3.tools.stopLoading();
                    Tools.toast(payWithPhonePeActivity3, payWithPhonePeActivity3.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    return;
                }
            // Ids 4, 5, 6 and the default repeat the id 1 error steps for subscribers $3, $4, $5
            // and $6.
            case 4:
                PayWithPhonePeActivity$3 payWithPhonePeActivity$3 = (PayWithPhonePeActivity$3) this.f$0;
                Throwable th3 = (Throwable) this.f$1;
                payWithPhonePeActivity$3.getClass();
                th3.printStackTrace();
                PayWithPhonePeActivity payWithPhonePeActivity4 = payWithPhonePeActivity$3.activity;
                payWithPhonePeActivity4.tools.stopLoading();
                Tools.toast(payWithPhonePeActivity4, payWithPhonePeActivity4.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            case 5:
                PayWithPhonePeActivity$4 payWithPhonePeActivity$4 = (PayWithPhonePeActivity$4) this.f$0;
                Throwable th4 = (Throwable) this.f$1;
                payWithPhonePeActivity$4.getClass();
                th4.printStackTrace();
                PayWithPhonePeActivity payWithPhonePeActivity5 = payWithPhonePeActivity$4.activity;
                payWithPhonePeActivity5.tools.stopLoading();
                Tools.toast(payWithPhonePeActivity5, payWithPhonePeActivity5.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            case 6:
                PayWithPhonePeActivity$5 payWithPhonePeActivity$5 = (PayWithPhonePeActivity$5) this.f$0;
                Throwable th5 = (Throwable) this.f$1;
                payWithPhonePeActivity$5.getClass();
                th5.printStackTrace();
                PayWithPhonePeActivity payWithPhonePeActivity6 = payWithPhonePeActivity$5.activity;
                payWithPhonePeActivity6.tools.stopLoading();
                Tools.toast(payWithPhonePeActivity6, payWithPhonePeActivity6.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            // Any id not matched above, including negatives, is treated as the $6 error path.
            default:
                PayWithPhonePeActivity$6 payWithPhonePeActivity$6 = (PayWithPhonePeActivity$6) this.f$0;
                Throwable th6 = (Throwable) this.f$1;
                payWithPhonePeActivity$6.getClass();
                th6.printStackTrace();
                PayWithPhonePeActivity payWithPhonePeActivity7 = payWithPhonePeActivity$6.activity;
                payWithPhonePeActivity7.tools.stopLoading();
                Tools.toast(payWithPhonePeActivity7, payWithPhonePeActivity7.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
        }
    }
}
