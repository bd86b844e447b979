/*
 * Holds the CCAvenue transaction URL and the separator and equals signs used to join request
 * parameters.
 */
package com.daldalix.payment.ccAvenue;

public class Constants {
    public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";
}
