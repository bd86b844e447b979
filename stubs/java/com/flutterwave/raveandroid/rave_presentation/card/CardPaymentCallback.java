// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// the steps of a card payment.
package com.flutterwave.raveandroid.rave_presentation.card;

public interface CardPaymentCallback {
    void showProgressIndicator(boolean active);

    void collectCardPin();

    void collectOtp(String message);

    void collectAddress();

    void collectOtpForSaveCardCharge();

    void showAuthenticationWebPage(String authenticationUrl);

    void onError(String errorMessage, String flwRef);

    void onSuccessful(String flwRef);

    void onCardSaveSuccessful(String phoneNumber);

    void onCardSaveFailed(String message);
}
