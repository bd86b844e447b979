// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the EasyPay provider type.
package net.calnero.paytm.nativesdk.base;

public interface EasyPayProvider {
}
