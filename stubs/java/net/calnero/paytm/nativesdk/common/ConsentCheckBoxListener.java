// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the one listener of the consent check box, dropped when the SDK data is cleared.
package net.calnero.paytm.nativesdk.common;

public class ConsentCheckBoxListener {
    public static final Companion Companion = new Companion();
    private static ConsentCheckBoxListener instance;

    public static final class Companion {
        private Companion() {
        }

        public void removeInstance() {
            instance = null;
        }
    }
}
