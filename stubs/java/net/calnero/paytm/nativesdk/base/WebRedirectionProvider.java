// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the web payment page service type.
package net.calnero.paytm.nativesdk.base;

import android.content.Context;

import java.util.HashMap;

public interface WebRedirectionProvider {
    interface WebPgService {
        void initialize(HashMap<String, String> params);

        void setAssistEnabled(boolean enable);

        void startPaymentTransaction(Context context);
    }
}
