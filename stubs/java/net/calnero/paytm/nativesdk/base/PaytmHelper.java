// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the Paytm wallet state.
package net.calnero.paytm.nativesdk.base;

public interface PaytmHelper {
    boolean isPaytmWalletChecked();

    boolean isWalletAmountSufficientToPay();

    String getPaymentFlowAvailable();
}
