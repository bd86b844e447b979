package com.daldalix.payment.ccAvenue;

/** Holds the activity for the initiate-check Runnable CCAvenueWebViewActivity$6$1. */
class CCAvenueWebViewActivity$6 {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$6(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }
}
