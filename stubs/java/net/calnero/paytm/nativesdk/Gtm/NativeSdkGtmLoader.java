// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the Paytm server address the payment pages come from. It is empty until the
// merchant sets an end point.
package net.calnero.paytm.nativesdk.Gtm;

import net.calnero.paytm.nativesdk.Utils.Server;

public final class NativeSdkGtmLoader {
    public static String serverUrl = "";

    public static String getBaseUrl() {
        return serverUrl;
    }

    public static void setCustomEndPoint(String endPoint) {
        serverUrl = endPoint;
    }

    /** No server names are known here, so the address stays as it is. */
    public static void setServerUrl(Server server) {
    }
}
