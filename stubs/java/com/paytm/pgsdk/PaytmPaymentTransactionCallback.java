// Stand-in for the Paytm All-in-One SDK (com.paytm.appinvokesdk:appinvokesdk), which no registry serves:
// told how the transaction ended.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle bundle);

    void networkNotAvailable();

    void onErrorProceed(String message);

    void onTransactionCancel(String message);

    void onErrorLoadingWebPage(String errorCode, String message);

    void someUIErrorOccurred();
}
