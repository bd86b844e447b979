// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: a payment pushed from the user's own UPI account.
package net.calnero.paytm.nativesdk.dataSource.models;

public class UpiPushRequestModel extends PaymentRequestModel {
    private final String paymentFlow;
    private final String upiId;
    private final String bankAccountJson;
    private final String merchantDetailsJson;
    private final boolean enableCollectCustomPolling;

    public UpiPushRequestModel(String paymentFlow, String upiId, String bankAccountJson, String merchantDetailsJson,
                               boolean enableCollectCustomPolling) {
        this.paymentFlow = paymentFlow;
        this.upiId = upiId;
        this.bankAccountJson = bankAccountJson;
        this.merchantDetailsJson = merchantDetailsJson;
        this.enableCollectCustomPolling = enableCollectCustomPolling;
    }

    public String getPaymentFlow() {
        return paymentFlow;
    }

    public String getUpiId() {
        return upiId;
    }

    public String getBankAccountJson() {
        return bankAccountJson;
    }

    public String getMerchantDetailsJson() {
        return merchantDetailsJson;
    }

    public boolean getEnableCollectCustomPolling() {
        return enableCollectCustomPolling;
    }
}
