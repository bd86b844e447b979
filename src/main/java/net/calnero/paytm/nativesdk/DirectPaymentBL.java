/*
 * Holds per-session SDK state in one lazily created, process-wide instance: the merchant
 * listeners, a calling-bridge string and a request id. BasePaytmSDK writes these during
 * construction and reads the listeners when results arrive. clearProcessInfo discards the
 * instance, so the next getInstance starts with every field null.
 */
package net.calnero.paytm.nativesdk;

import java.util.UUID;

import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener;
import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;

public class DirectPaymentBL {
    public String callingBridge;
    public PaytmSDKCallbackListener paytmSDKCallbackListener;
    public CardProcessTransactionListener cardprocessTransactionListener;
    public String requestId;


    public static DirectPaymentBL _instance;

    /**
     * Synchronized so that two threads calling at once cannot create separate instances.
     */
    public static synchronized DirectPaymentBL getInstance() {
        if(_instance == null) {
            _instance = new DirectPaymentBL();
        }
        return _instance;
    }

    static void clearProcessInfo() {
        _instance = null;
    }

    public String getCallingBridge() {
        return callingBridge;
    }

    public void setCallingBridge(String callingBridge) {
        this.callingBridge = callingBridge;
    }

    public PaytmSDKCallbackListener getPaytmSDKCallbackListener() {
        return paytmSDKCallbackListener;
    }

    public void setPaytmSDKCallbackListener(PaytmSDKCallbackListener paytmSDKCallbackListener) {
        this.paytmSDKCallbackListener = paytmSDKCallbackListener;
    }

    public CardProcessTransactionListener getCardprocessTransactionListener() {
        return cardprocessTransactionListener;
    }

    public void setCardprocessTransactionListener(CardProcessTransactionListener cardprocessTransactionListener) {
        this.cardprocessTransactionListener = cardprocessTransactionListener;
    }

    public void setLoggingEnable(boolean isLoggingEnable) {
    }

    /**
     * A UUID without hyphens is 32 hex characters, so the first branch keeps it whole, and the id
     * becomes Native_ followed by 32 hex digits, 39 characters in all. Each call replaces the
     * previous id.
     */
    public void setRequestId() {
        StringBuilder sb = new StringBuilder(UUID.randomUUID().toString().replace("-", ""));
        if (sb.length() >= 32) {
            sb = new StringBuilder(sb.substring(0, 32));
        } else {
            int needMore = 32 - sb.length();
            for (int i = 1; i <= needMore; i++) {
                sb.append(i + 'a');
            }
        }
        requestId = "Native_"+sb.toString();
    }

    public String getRequestId() {
        return requestId;
    }
}
