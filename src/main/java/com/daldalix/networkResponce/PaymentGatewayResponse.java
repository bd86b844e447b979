/*
 * Represents the list of payment gateways offered for a transaction, together with wallet figures,
 * as returned by the server. Gson fills the outer object and its two nested types from the JSON
 * keys in @SerializedName, and callers read them back through getters. The outer class and both
 * nested classes implement Serializable, so a parsed reply can be handed on as a whole through
 * Java serialization. The one mutable point is the gateway logo setter. Amounts, charges and every
 * flag other than success and testMode are Strings left for the caller to parse.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PaymentGatewayResponse implements Serializable {

    @SerializedName("payments_gateways")
    @Expose
    private List<PaymentsGateway> paymentsGateways;
    /**
     * Defaults to false when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * The same key, transaction_amount, also appears on each gateway, and wallet_balance_used
     * likewise exists at both levels. The two copies are read independently and never reconciled
     * here.
     */
    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;
    /**
     * Parsed as a JSON array of Wallet objects. It is null when the key is absent and empty when
     * the array is empty.
     */
    @SerializedName("wallet")
    @Expose
    private List<Wallet> wallet;
    @SerializedName("wallet_balance_used")
    @Expose
    private String wallet_balance_used;

    public List<PaymentsGateway> getPaymentsGateways() {
        return paymentsGateways;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public List<Wallet> getWallet() {
        return wallet;
    }

    public String getWallet_balance_used() {
        return wallet_balance_used;
    }

    /**
     * One gateway entry. Besides its name, logo and merchant settings, it carries amount and
     * charge figures both with and without wallet use, all as Strings.
     */
    public static class PaymentsGateway implements Serializable {

        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("integration_type")
        @Expose
        private String integrationType;
        /**
         * Kept as a String, not a boolean, so callers must compare its text themselves.
         */
        @SerializedName("isvisitors")
        @Expose
        private String isvisitors;
        @SerializedName("merchant_id")
        @Expose
        private String merchantId;
        @SerializedName("merchant_key")
        @Expose
        private String merchantKey;
        @SerializedName("payment_getway_logo")
        @Expose
        private String paymentGetwayLogo;
        @SerializedName("payment_getway_master_id")
        @Expose
        private String paymentGetwayMasterId;
        @SerializedName("payment_getway_name")
        @Expose
        private String paymentGetwayName;
        @SerializedName("payment_remark")
        @Expose
        private String paymentRemark;
        @SerializedName("remark")
        @Expose
        private String remark;
        @SerializedName("request_response_domain")
        @Expose
        private String requestResponseDomain;
        @SerializedName("salt_key")
        @Expose
        private String saltKey;
        @SerializedName("society_payment_getway_id")
        @Expose
        private String society_payment_getway_id;
        /**
         * A boolean, unlike most flags here; absent means false.
         */
        @SerializedName("test_mode")
        @Expose
        private boolean testMode;
        @SerializedName("transaction_amount")
        @Expose
        private String transactionAmount;
        @SerializedName("transaction_amount_using_wallet")
        @Expose
        private String transactionAmountUsingWallet;
        @SerializedName("transaction_charges")
        @Expose
        private String transactionCharges;
        @SerializedName("transaction_charges_using_wallet")
        @Expose
        private String transactionChargesUsingWallet;
        @SerializedName("wallet_balance_used")
        @Expose
        private String wallet_balance_used;

        public String getCurrency() {
            return currency;
        }

        public String getIntegrationType() {
            return integrationType;
        }

        public String getIsvisitors() {
            return isvisitors;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantKey() {
            return merchantKey;
        }

        public String getPaymentGetwayLogo() {
            return paymentGetwayLogo;
        }

        /**
         * The only setter in the file. It lets a caller replace the logo after parsing while every
         * other field keeps its parsed value.
         */
        public void setPaymentGetwayLogo(String paymentGetwayLogo) {
            this.paymentGetwayLogo = paymentGetwayLogo;
        }

        public String getPaymentGetwayMasterId() {
            return paymentGetwayMasterId;
        }

        public String getPaymentGetwayName() {
            return paymentGetwayName;
        }

        public String getPaymentRemark() {
            return paymentRemark;
        }

        public String getRemark() {
            return remark;
        }

        public String getRequestResponseDomain() {
            return requestResponseDomain;
        }

        public String getSaltKey() {
            return saltKey;
        }

        public String getSociety_payment_getway_id() {
            return society_payment_getway_id;
        }

        /**
         * Uses a get prefix for a boolean, unlike isSuccess on the outer class.
         */
        public boolean getTestMode() {
            return testMode;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        /**
         * Pairs with transactionAmount above. Both are delivered as text, and neither is derived
         * from the other in this class.
         */
        public String getTransactionAmountUsingWallet() {
            return transactionAmountUsingWallet;
        }

        public String getTransactionCharges() {
            return transactionCharges;
        }

        public String getTransactionChargesUsingWallet() {
            return transactionChargesUsingWallet;
        }

        public String getWallet_balance_used() {
            return wallet_balance_used;
        }

    }

    public static class Wallet implements Serializable {

        @SerializedName("amount")
        @Expose
        private String amount;

        public String getAmount() {
            return amount;
        }

    }
}
