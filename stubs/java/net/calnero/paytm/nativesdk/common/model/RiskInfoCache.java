// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: device details sent with payments for risk checks; none are collected here.
package net.calnero.paytm.nativesdk.common.model;

public final class RiskInfoCache {
    /** Nothing is sent to Paytm from here, so no risk details are collected. */
    public static void initializeRiskRelatedInfo() {
    }
}
