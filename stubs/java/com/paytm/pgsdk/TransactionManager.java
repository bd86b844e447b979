// Stand-in for the Paytm All-in-One SDK (com.paytm.appinvokesdk:appinvokesdk), which no registry serves:
// no payment can be made here: startTransaction tells the callback, on the main thread, that the
// transaction was cancelled, so the order stays unpaid.
package com.paytm.pgsdk;

import android.app.Activity;

public class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** There is no Paytm app to hand over to here. */
    public void setAppInvokeEnabled(boolean enabled) {
    }

    /** There is no OTP assist here. */
    public void setEnableAssist(boolean enabled) {
    }

    public void startTransaction(Activity activity) {
        activity.runOnUiThread(() -> callback.onTransactionCancel(
                "Payment of order " + order.orderId + " was cancelled: Paytm is not available"));
    }
}
