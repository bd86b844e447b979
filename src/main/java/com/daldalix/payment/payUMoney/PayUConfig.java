/*
 * Holds the PayU payment endpoint address and the merchant id, key and salt as shared static
 * constants.
 */
package com.daldalix.payment.payUMoney;

public class PayUConfig {

    public static final String PAYU_BASE_URL ="https://secure.payu.in/_payment";
    public static final String MERCHANT_ID="your_merchant_id";
    public static final String MERCHANT_KEY="your_merchant_key";
    public static final String MERCHANT_SALT="your_merchant_salt";

}
