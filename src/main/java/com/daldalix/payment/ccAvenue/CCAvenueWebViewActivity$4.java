package com.daldalix.payment.ccAvenue;

/** Holds the activity for the initiate-check Runnable CCAvenueWebViewActivity$4$1. */
class CCAvenueWebViewActivity$4 {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$4(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }
}
