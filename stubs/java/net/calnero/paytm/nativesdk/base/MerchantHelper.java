// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the merchant data of the current order.
package net.calnero.paytm.nativesdk.base;

public interface MerchantHelper {
    String getMid();

    String getOrderId();

    String getToken();

    boolean isAoaEnabled();
}
