// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the navigator between payment screens; there are none here.
package net.calnero.paytm.nativesdk;

import net.calnero.paytm.nativesdk.base.FlowNavigator;

public class FlowNavigatorImpl implements FlowNavigator {
}
