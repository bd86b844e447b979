// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// charges cards. No payment can be made here: every charge reports an error to the callback.
package com.flutterwave.raveandroid.rave_presentation.card;

import com.flutterwave.raveandroid.rave_core.models.SavedCard;

public class CardPaymentManager {
    private final CardPaymentCallback callback;

    public CardPaymentManager(CardPaymentCallback callback) {
        this.callback = callback;
    }

    public void chargeSavedCard(SavedCard card) {
        callback.onError("Flutterwave card payments are not available", null);
    }

    public void onWebpageAuthenticationComplete() {
        callback.onError("Flutterwave card payments are not available", null);
    }
}
