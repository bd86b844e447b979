package com.daldalix.payment.ccAvenue;

/** Holds the activity for the initiate-check Runnable CCAvenueWebViewActivity$9$1. */
class CCAvenueWebViewActivity$9 {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$9(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }
}
