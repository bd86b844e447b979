/*
 * Handles the activity's subscriber callbacks that pass through a Runnable, one branch per kind.
 * Error branches log the Throwable, stop loading, and show the no-internet text that
 * PreferenceManager reads from a JSON key. Branch 1 decrypts and parses the reply into the
 * activity's shared commonResponse. On success it sends the user to LoginActivity with the society
 * and location data it has saved; a fail status shows the failed sheet, and other statuses show an
 * alert. The listeners created in branch 1 use kinds that cast back to $11.
 */
package com.daldalix.payment.ccAvenue;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.daldalix.login.LoginActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.PaymentInfoFragment;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

import rx.Subscriber;

/**
 * Runs work for one of the activity's subscribers, chosen by kind. The argument is a Throwable
 * in every case except 1, where it is the encrypted reply String. A mismatched owner or argument
 * type throws ClassCastException. Ids outside 0 to 5 all reach the default case, which expects a
 * CCAvenueWebViewActivity$15 owner.
 */
public final class CCAvenueWebViewActivityResponseRunnable implements Runnable {
    // Selects which of the merged subscriber callbacks this runnable runs.
    public final int kind;
    /**
     * Its concrete type must be the subscriber class that the kind's branch casts to.
     */
    public final Subscriber owner;
    /**
     * Stored as Serializable so one field can carry either a Throwable or a String; each branch
     * casts it to the type it expects.
     */
    public final Serializable argument;

    /**
     * No check is made that kind, owner and argument fit together; a mismatch shows up as
     * ClassCastException in run().
     */
    public CCAvenueWebViewActivityResponseRunnable(Subscriber subscriber, Serializable serializable, int kind) {
        this.kind = kind;
        this.owner = subscriber;
        this.argument = serializable;
    }

    @Override
    public final void run() {
        // Only kind 1 treats the argument as a successful reply; every other branch handles an
        // error.
        switch (this.kind) {
            case 0: {
                CCAvenueWebViewActivity$10 subscriber = (CCAvenueWebViewActivity$10) this.owner;
                Throwable throwable = (Throwable) this.argument;
                // getClass() throws NullPointerException at once for a null owner.
                subscriber.getClass();
                throwable.printStackTrace();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.tools.stopLoading();
                // The toast text is read from stored preferences under the
                // "no_internet_connection" key, so its wording depends on what was saved there.
                Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
            case 1: {
                CCAvenueWebViewActivity$11 subscriber = (CCAvenueWebViewActivity$11) this.owner;
                // If a Throwable is passed with kind 1, this cast throws ClassCastException.
                String response = (String) this.argument;
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                try {
                    // A decrypt or parse failure is caught below, which stops loading.
                    ccAvenueWebViewActivity.commonResponse = (CommonResponse) new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                    // Loading stops before the status check, so a null parse result still clears
                    // the spinner but shows nothing.
                    ccAvenueWebViewActivity.tools.stopLoading();
                    // A success here does not show a sheet; it opens the login screen instead.
                    if (ccAvenueWebViewActivity.commonResponse != null && ccAvenueWebViewActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.commonResponse.getMessage(), VariableBag.SUCCESS);
                        // Every extra comes from saved preferences, except isSociety, which is
                        // fixed to true, and isFirebase, which is fixed to false.
                        Intent intent = new Intent(ccAvenueWebViewActivity, LoginActivity.class);
                        intent.putExtra("societyId", ccAvenueWebViewActivity.preferenceManager.getSocietyId());
                        intent.putExtra("countryId", ccAvenueWebViewActivity.preferenceManager.getCountryID());
                        intent.putExtra("stateId", ccAvenueWebViewActivity.preferenceManager.getStateID());
                        intent.putExtra("cityId", ccAvenueWebViewActivity.preferenceManager.getCityID());
                        intent.putExtra("sName", ccAvenueWebViewActivity.preferenceManager.getSocietyName());
                        intent.putExtra("isSociety", true);
                        intent.putExtra("isFirebase", false);
                        intent.putExtra("societyAddress", ccAvenueWebViewActivity.preferenceManager.getKeyValueString("society_address"));
                        // The login screen is started before this activity finishes, so the user
                        // is not left with an empty back stack in between.
                        ccAvenueWebViewActivity.startActivity(intent);
                        ccAvenueWebViewActivity.finish();
                    } else if (ccAvenueWebViewActivity.commonResponse != null && ccAvenueWebViewActivity.commonResponse.getStatus().equalsIgnoreCase(VariableBag.PAYMNET_FAIL_CODE)) {
                        // Amount text follows the wallet flag, the same as the other failed
                        // sheets; the order id comes from the payload.
                        PaymentInfoFragment payInfo = new PaymentInfoFragment(ccAvenueWebViewActivity.paymentPayload, ccAvenueWebViewActivity.paymentPayload.isUseWalletBalance() ? ccAvenueWebViewActivity.payCurrentGateway.getTransactionAmountUsingWallet() + "" : ccAvenueWebViewActivity.payCurrentGateway.getTransactionAmount() + "", ccAvenueWebViewActivity.paymentPayload.getOrderId(), ccAvenueWebViewActivity.payCurrentGateway.getPaymentGetwayLogo(), "Failed", ccAvenueWebViewActivity.payCurrentGateway.getPaymentGetwayName(), ccAvenueWebViewActivity.commonResponse);
                        payInfo.show(ccAvenueWebViewActivity.getSupportFragmentManager(), "payInfo");
                        // Kind 2 reaches CancelListener's default branch, which casts to $11 and
                        // so matches this owner.
                        payInfo.setUp(new CCAvenueWebViewActivityCancelListener(subscriber, 2));
                    } else if (ccAvenueWebViewActivity.commonResponse != null) {
                        // DismissListener kind 1 casts to $11, which matches this owner; the alert
                        // cannot be cancelled, so "ok" is the only exit.
                        new AlertDialog.Builder(ccAvenueWebViewActivity).setTitle("Payment Alert").setMessage(ccAvenueWebViewActivity.commonResponse.getMessage()).setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(subscriber, 1)).show();
                    }
                    return;
                } catch (Exception e) {
                    // Exceptions from decrypting, parsing or the UI calls are only logged, and the
                    // activity stays open.
                    e.printStackTrace();
                    ccAvenueWebViewActivity.tools.stopLoading();
                    return;
                }
            }
            // The error path for the $11 subscriber, which is the same owner as kind 1.
            case 2: {
                CCAvenueWebViewActivity$11 subscriber = (CCAvenueWebViewActivity$11) this.owner;
                Throwable throwable = (Throwable) this.argument;
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.tools.stopLoading();
                throwable.printStackTrace();
                ccAvenueWebViewActivity.tools.stopLoading();
                Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
            // Kinds 3 to 5 cast to $12, $13 and $14 in turn; each one only logs the error, stops
            // loading and shows the toast.
            case 3: {
                CCAvenueWebViewActivity$12 subscriber = (CCAvenueWebViewActivity$12) this.owner;
                Throwable throwable = (Throwable) this.argument;
                subscriber.getClass();
                throwable.printStackTrace();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.tools.stopLoading();
                Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
            case 4: {
                CCAvenueWebViewActivity$13 subscriber = (CCAvenueWebViewActivity$13) this.owner;
                Throwable throwable = (Throwable) this.argument;
                subscriber.getClass();
                throwable.printStackTrace();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.tools.stopLoading();
                Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
            case 5: {
                CCAvenueWebViewActivity$14 subscriber = (CCAvenueWebViewActivity$14) this.owner;
                Throwable throwable = (Throwable) this.argument;
                subscriber.getClass();
                throwable.printStackTrace();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.tools.stopLoading();
                Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
            // Any kind above 5, and any negative kind, arrives here and needs a
            // CCAvenueWebViewActivity$15 owner with a Throwable argument.
            default: {
                CCAvenueWebViewActivity$15 subscriber = (CCAvenueWebViewActivity$15) this.owner;
                Throwable throwable = (Throwable) this.argument;
                subscriber.getClass();
                throwable.printStackTrace();
                CCAvenueWebViewActivity ccAvenueWebViewActivity = subscriber.activity;
                ccAvenueWebViewActivity.tools.stopLoading();
                Tools.toast(ccAvenueWebViewActivity, ccAvenueWebViewActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
        }
    }
}
