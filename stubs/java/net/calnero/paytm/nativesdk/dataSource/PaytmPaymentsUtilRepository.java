// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: payment utilities; the app asks it nothing.
package net.calnero.paytm.nativesdk.dataSource;

public final class PaytmPaymentsUtilRepository {
    public static final PaytmPaymentsUtilRepository INSTANCE = new PaytmPaymentsUtilRepository();

    private PaytmPaymentsUtilRepository() {
    }
}
