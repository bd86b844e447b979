package com.daldalix.payment.ccAvenue;

/** Holds the activity for the initiate-check Runnable CCAvenueWebViewActivity$7$1. */
class CCAvenueWebViewActivity$7 {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$7(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }
}
