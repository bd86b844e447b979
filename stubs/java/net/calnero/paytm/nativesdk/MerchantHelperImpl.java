// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: hands the merchant data of the current order to the SDK parts. AOA (all-in-one)
// is off.
package net.calnero.paytm.nativesdk;

import net.calnero.paytm.nativesdk.base.MerchantHelper;

public class MerchantHelperImpl implements MerchantHelper {
    @Override
    public String getMid() {
        return MerchantBL.getMerchantInstance().getMid();
    }

    @Override
    public String getOrderId() {
        return MerchantBL.getMerchantInstance().getOrderId();
    }

    @Override
    public String getToken() {
        return MerchantBL.getMerchantInstance().getToken();
    }

    @Override
    public boolean isAoaEnabled() {
        return false;
    }
}
