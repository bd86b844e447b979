// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the payment context the merchant app can ask for.
package net.calnero.paytm.nativesdk.dataSource;

public interface PaytmContextDataSource {
}
