/*
 * Stops loading on the activity reached through the CCAvenueWebViewActivity$8 holder, then opens
 * the message alert.
 */
package com.daldalix.payment.ccAvenue;

import android.app.AlertDialog;

/** Shows a rejected initiate reply's message; its ok finishes the screen (dismiss id 10). */
class CCAvenueWebViewActivity$8$1 implements Runnable {
    final CCAvenueWebViewActivity$8 outer;
    final String message;

    CCAvenueWebViewActivity$8$1(CCAvenueWebViewActivity$8 outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        outer.activity.tools.stopLoading();
        // Not cancelable, so back and outside taps leave it open; only ok, whose listener gets
        // this Runnable and id 10, closes it.
        new AlertDialog.Builder(outer.activity).setTitle("Payment Alert").setMessage(message).setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(this, 10)).show();
    }
}
