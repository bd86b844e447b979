// Stand-in for the Paytm All-in-One SDK (com.paytm.appinvokesdk:appinvokesdk), which no registry serves:
// the order to pay: order id, merchant id, transaction token and amount.
package com.paytm.pgsdk;

public class PaytmOrder {
    final String orderId;
    final String mid;
    final String txnToken;
    final String amount;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
    }
}
