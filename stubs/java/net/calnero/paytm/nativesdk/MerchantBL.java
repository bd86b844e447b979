// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the merchant data of the current order.
package net.calnero.paytm.nativesdk;

/**
 * A lazily created shared instance holds the order's merchant data; clearAllData drops it, so the
 * next getMerchantInstance builds an empty one. Only mid, order id and token have getters.
 */
public class MerchantBL {
    private static MerchantBL instance;
    private String mid;
    private String orderId;
    private String token;
    private String ssoToken;
    private String clientId;
    private String merchantCallbackUrl;
    private double amount;
    private boolean paytmAssistIconEnabled;

    public static synchronized MerchantBL getMerchantInstance() {
        if (instance == null) {
            instance = new MerchantBL();
        }
        return instance;
    }

    public void setDataFromDaAdapter(String txnToken, double amount, String orderId, String mid) {
        this.token = txnToken;
        this.amount = amount;
        this.orderId = orderId;
        this.mid = mid;
    }

    public MerchantBL setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public MerchantBL setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public MerchantBL setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
        return this;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMerchantCallbackUrl(String merchantCallbackUrl) {
        this.merchantCallbackUrl = merchantCallbackUrl;
    }

    public void setPaytmAssistIconEnabled(boolean enabled) {
        this.paytmAssistIconEnabled = enabled;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public static synchronized void clearAllData() {
        instance = null;
    }
}
