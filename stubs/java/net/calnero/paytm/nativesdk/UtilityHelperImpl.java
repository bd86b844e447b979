// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: tells whether the device has a connected network.
package net.calnero.paytm.nativesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.calnero.paytm.nativesdk.base.UtilitiesHelper;

public class UtilityHelperImpl implements UtilitiesHelper {
    @Override
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
