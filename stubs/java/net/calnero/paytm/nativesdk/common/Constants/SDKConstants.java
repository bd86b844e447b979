// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: bundle keys and values shared by the SDK parts.
package net.calnero.paytm.nativesdk.common.Constants;

public final class SDKConstants {
    public static final String RESPONSE = "response";
    public static final String VERSION = "version";
}
