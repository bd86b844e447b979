/*
 * Stops loading on the activity reached through the CCAvenueWebViewActivity$4 holder, then opens
 * the message alert.
 */
package com.daldalix.payment.ccAvenue;

import android.app.AlertDialog;

/** Shows a rejected initiate reply's message; its ok finishes the screen (dismiss id 6). */
class CCAvenueWebViewActivity$4$1 implements Runnable {
    final CCAvenueWebViewActivity$4 outer;
    final String message;

    CCAvenueWebViewActivity$4$1(CCAvenueWebViewActivity$4 outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        outer.activity.tools.stopLoading();
        // Not cancelable, so back and outside taps leave it open; only ok, whose listener gets
        // this Runnable and id 6, closes it.
        new AlertDialog.Builder(outer.activity).setTitle("Payment Alert").setMessage(message).setCancelable(false).setPositiveButton("ok", new CCAvenueWebViewActivityDismissListener(this, 6)).show();
    }
}
