// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: told by the SDK's screens how a payment ended.
package net.calnero.paytm.nativesdk.base;

import android.os.Bundle;

public interface CallbackListener {
    void networkError();

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String errorMessage);

    void onSessionExpire(Exception error);

    void onTransactionResponse(Bundle bundle, String defaultStatus, String defaultMessage);

    void onProcessTransactionResponse(Bundle bundle);
}
