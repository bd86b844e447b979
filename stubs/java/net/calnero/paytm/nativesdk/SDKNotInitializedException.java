// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: thrown when the SDK is used before it was built with a context.
package net.calnero.paytm.nativesdk;

public class SDKNotInitializedException extends Exception {
    public SDKNotInitializedException() {
        super("Paytm SDK is not initialized");
    }
}
