// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the payment context; the app asks it nothing.
package net.calnero.paytm.nativesdk.dataSource;

public final class PaytmContextDataImpl implements PaytmContextDataSource {
    public static final PaytmContextDataImpl INSTANCE = new PaytmContextDataImpl();

    private PaytmContextDataImpl() {
    }
}
