// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the SDK's data repository for one application context.
package net.calnero.paytm.nativesdk.paymethods.datasource;

import android.content.Context;

public final class NativeSDKRepository {
    private static NativeSDKRepository instance;
    private final Context context;

    private NativeSDKRepository(Context context) {
        this.context = context;
    }

    public static synchronized NativeSDKRepository getNativeSDKRepository(Context context) {
        if (instance == null || instance.context != context) {
            instance = new NativeSDKRepository(context);
        }
        return instance;
    }
}
