// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: makes a payment request. No payment can be made here: every request ends
// cancelled, reported to the SDK's callback listener.
package net.calnero.paytm.nativesdk.dataSource.utils;

import android.content.Context;

import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.dataSource.models.PaymentRequestModel;

public final class PaymentUtility {
    public static final PaymentUtility INSTANCE = new PaymentUtility();

    private PaymentUtility() {
    }

    public void startTransaction(Context context, PaymentRequestModel paymentRequestModel) {
        if (DependencyProvider.getCallbackListener() != null) {
            DependencyProvider.getCallbackListener().onTransactionCancel("Paytm payments are not available");
        }
    }
}
