// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the listener of the consent check box (no consent screen runs here).
package net.calnero.paytm.nativesdk.common;

public class ConsentCheckBoxListener {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** No consent screen runs here, so no listener instance is ever kept. */
        public void removeInstance() {
        }
    }
}
