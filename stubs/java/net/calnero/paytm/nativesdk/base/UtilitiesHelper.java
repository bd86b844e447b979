// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: device checks.
package net.calnero.paytm.nativesdk.base;

import android.content.Context;

public interface UtilitiesHelper {
    boolean isNetworkAvailable(Context context);
}
