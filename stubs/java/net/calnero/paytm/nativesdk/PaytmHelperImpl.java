// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the Paytm wallet state; no wallet can be used here, so it is never checked.
package net.calnero.paytm.nativesdk;

import net.calnero.paytm.nativesdk.base.PaytmHelper;

public class PaytmHelperImpl implements PaytmHelper {
    @Override
    public boolean isPaytmWalletChecked() {
        return false;
    }

    @Override
    public boolean isWalletAmountSufficientToPay() {
        return false;
    }

    @Override
    public String getPaymentFlowAvailable() {
        return "NONE";
    }
}
