// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the consent check box state shared by the payment screens.
package net.calnero.paytm.nativesdk.common.widget;

import java.util.List;

public final class PaytmConsentCheckBox {
    public static boolean isChecked = true;
    public static List<Object> uiList;
}
