/*
 * Receives the page HTML sent back from the WebView's injected script, maps it to a payment
 * outcome and reports that outcome with the order id.
 */
package com.daldalix.payment.ccAvenue;

import android.webkit.JavascriptInterface;

class CCAvenueWebViewActivity$3$2$1MyJavaScriptInterface {
    public final CCAvenueWebViewActivity activity;

    public CCAvenueWebViewActivity$3$2$1MyJavaScriptInterface(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void processHTML(String html) {
        int status;
        try {
            // Order matters: Failure is tested first, so a page holding both Failure and Success
            // counts as 201, and a page with none of the three words gives 203.
            if (html.contains("Failure")) {
                status = 201;
            } else if (html.contains("Success")) {
                status = 200;
            } else if (html.contains("Aborted")) {
                status = 202;
            } else {
                status = 203;
            }
            CCAvenueWebViewActivity activity = this.activity;
            // Status 200 sends 1, 201 and 202 both send 2, and anything else sends 3.
            if (status == 200) {
                activity.transactionDetail(activity.paymentPayload.getOrderId(), "1");
            } else if (status == 201 || status == 202) {
                activity.transactionDetail(activity.paymentPayload.getOrderId(), "2");
            } else {
                activity.transactionDetail(activity.paymentPayload.getOrderId(), "3");
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }
}
