// Stand-in for Flutterwave Rave (com.github.Flutterwave:rave-android), which no registry serves:
// told the fee of a transaction.
package com.flutterwave.raveandroid.rave_presentation;

public interface FeeCheckListener {
    void onTransactionFeeFetched(String chargeAmount, String fee);

    void onFetchFeeError(String errorMessage);
}
