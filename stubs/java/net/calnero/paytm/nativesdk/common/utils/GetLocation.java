// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the device position for risk checks; it is not read here.
package net.calnero.paytm.nativesdk.common.utils;

import android.content.Context;

public final class GetLocation {
    private static final GetLocation INSTANCE = new GetLocation();

    public static GetLocation getInstance() {
        return INSTANCE;
    }

    /** No position is needed: nothing is sent to Paytm from here. */
    public void startLocationUpdates(Context context) {
    }
}
