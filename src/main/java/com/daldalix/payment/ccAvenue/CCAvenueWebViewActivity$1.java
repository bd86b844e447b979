package com.daldalix.payment.ccAvenue;

import android.view.View;

/** The back arrow's click: opens the same exit dialog as the system back button. */
class CCAvenueWebViewActivity$1 implements View.OnClickListener {
    final CCAvenueWebViewActivity activity;

    CCAvenueWebViewActivity$1(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPress();
    }
}
