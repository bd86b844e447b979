// Stand-in for the Paytm All-in-One SDK (com.paytm.appinvokesdk:appinvokesdk), which no registry serves:
// no payment can be made here: startTransaction tells the callback, on the main thread, that the
// transaction was cancelled, so the order stays unpaid. Only a test's own call to answerPaid(true)
// makes it tell of a successful transaction instead.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

public class TransactionManager {
    private static boolean paid;
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** For a test's own use only: whether the next checkouts are paid. */
    public static void answerPaid(boolean paid) {
        TransactionManager.paid = paid;
    }

    /** There is no Paytm app to hand over to here. */
    public void setAppInvokeEnabled(boolean enabled) {
    }

    /** There is no OTP assist here. */
    public void setEnableAssist(boolean enabled) {
    }

    public void startTransaction(Activity activity) {
        if (paid) {
            Bundle result = new Bundle();
            result.putString("STATUS", "TXN_SUCCESS");
            result.putString("ORDERID", order.orderId);
            result.putString("TXNID", "TXN" + order.orderId);
            activity.runOnUiThread(() -> callback.onTransactionResponse(result));
            return;
        }
        activity.runOnUiThread(() -> callback.onTransactionCancel(
                "Payment of order " + order.orderId + " was cancelled: Paytm is not available"));
    }
}
