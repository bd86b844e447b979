/*
 * Debounced click handler for the back-to-top button that forwards to StoreOffersActivity.imgTop.
 */
package com.daldalix.offer.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreOffersImgTopListener extends DebouncingOnClickListener {
  private final StoreOffersActivity activity;

  StoreOffersImgTopListener(StoreOffersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.imgTop();
  }
}
