package com.daldalix.payment.ccAvenue;

/** Holds the activity for the initiate-check Runnable CCAvenueWebViewActivity$8$1. */
class CCAvenueWebViewActivity$8 {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$8(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }
}
