/*
 * Posted with runOnUiThread from background callbacks so its work runs on the UI thread; the type
 * of target depends on kind, a Throwable for kind 0 and an OfferActivity.MyTimerTask otherwise.
 */
package com.daldalix.offer.activity;

import com.daldalix.utils.Tools;

// Kind 0 logs a store list error, any other kind advances the slider.
public final class OfferTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public OfferTaskRunnable( Object target,  int kind) {
       this.kind = kind;
       this.target = target;
    }

    @Override
    public final void run() {
      switch (this.kind) {
         case 0:
            Tools.log("retrofitCall", "onError: " + ((Throwable) this.target));
            return;
       default:
            ((OfferActivity.MyTimerTask) this.target).updateSlider();
            return;
      }
    }
}
