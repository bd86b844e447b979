// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the EasyPay (bank page assist) provider; there is none here.
package net.calnero.paytm.nativesdk;

import net.calnero.paytm.nativesdk.base.EasyPayProvider;

public class EasyPayProviderImpl implements EasyPayProvider {
}
