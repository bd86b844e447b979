/*
 * Debounced click handler for the search close icon that forwards to StoreOffersActivity.imgClose,
 * so rapid repeat taps are dropped.
 */
package com.daldalix.offer.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreOffersImgCloseListener extends DebouncingOnClickListener {
  private final StoreOffersActivity activity;

  StoreOffersImgCloseListener(StoreOffersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.imgClose();
  }
}
