// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// collects the checkout settings; initialize() opens the checkout (RavePayActivity) for result 4199.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;

public class RaveUiManager {
    static final int RAVE_REQUEST_CODE = 4199;
    private final Activity activity;
    private double amount;
    private String currency;
    private String txRef;

    public RaveUiManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * This setter and every one below except setAmount, setCurrency and setTxRef ignores its
     * arguments, unlike the Rave library, which hands payment methods, theme, customer details,
     * keys and environment on to its checkout.
     */
    public RaveUiManager acceptMpesaPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptAccountPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptCardPayments(boolean accept) {
        return this;
    }

    public RaveUiManager allowSaveCardFeature(boolean allowSaveCard, boolean allowSavedCardsList) {
        return this;
    }

    public RaveUiManager acceptAchPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptGHMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptUgMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptZmMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptRwfMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptUkPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptSaBankPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptFrancMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptBankTransferPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptUssdPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptBarterPayments(boolean accept) {
        return this;
    }

    public RaveUiManager withTheme(int theme) {
        return this;
    }

    public RaveUiManager showStagingLabel(boolean show) {
        return this;
    }

    public RaveUiManager setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public RaveUiManager setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public RaveUiManager setEmail(String email) {
        return this;
    }

    public RaveUiManager setfName(String fName) {
        return this;
    }

    public RaveUiManager setlName(String lName) {
        return this;
    }

    public RaveUiManager setPhoneNumber(String phoneNumber, boolean displayPhoneNumber) {
        return this;
    }

    public RaveUiManager setNarration(String narration) {
        return this;
    }

    public RaveUiManager setPublicKey(String publicKey) {
        return this;
    }

    public RaveUiManager setEncryptionKey(String encryptionKey) {
        return this;
    }

    public RaveUiManager setTxRef(String txRef) {
        this.txRef = txRef;
        return this;
    }

    public RaveUiManager onStagingEnv(boolean staging) {
        return this;
    }

    public RaveUiManager isPreAuth(boolean preAuth) {
        return this;
    }

    public RaveUiManager shouldDisplayFee(boolean displayFee) {
        return this;
    }

    /**
     * Only txRef, amount and currency travel as extras, and the checkout opened never charges
     * anything, so the caller's onActivityResult gets RESULT_CANCELLED unless answerPaid(true) was
     * called.
     */
    public RaveUiManager initialize() {
        activity.startActivityForResult(new Intent(activity, RavePayActivity.class)
                .putExtra("txRef", txRef)
                .putExtra("amount", amount)
                .putExtra("currency", currency), RAVE_REQUEST_CODE);
        return this;
    }
}
