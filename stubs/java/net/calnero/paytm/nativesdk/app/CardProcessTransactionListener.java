// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the merchant's listener for card payments processed step by step.
package net.calnero.paytm.nativesdk.app;

import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo;

public interface CardProcessTransactionListener extends PaytmSDKCallbackListener {
    void onCardProcessTransactionResponse(ProcessTransactionInfo processTransactionInfo);
}
