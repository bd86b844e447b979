// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the merchant's listener for the outcome of a payment.
package net.calnero.paytm.nativesdk.app;

import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

public interface PaytmSDKCallbackListener {
    void onTransactionResponse(TransactionInfo transactionInfo);

    void networkError();

    void onBackPressedCancelTransaction();
}
