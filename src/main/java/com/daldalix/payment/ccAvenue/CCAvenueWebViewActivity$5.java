package com.daldalix.payment.ccAvenue;

/** Holds the activity for the initiate-check Runnable CCAvenueWebViewActivity$5$1. */
class CCAvenueWebViewActivity$5 {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$5(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }
}
