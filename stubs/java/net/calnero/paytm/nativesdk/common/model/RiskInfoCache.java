// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: device details sent with payments for risk checks; none are collected here.
package net.calnero.paytm.nativesdk.common.model;

public final class RiskInfoCache {
    private static boolean initialized;

    public static void initializeRiskRelatedInfo() {
        initialized = true;
    }
}
