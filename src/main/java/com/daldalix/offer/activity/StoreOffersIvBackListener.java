/*
 * Debounced click handler for the back arrow that forwards to StoreOffersActivity.ivBack, which
 * hides the keyboard and finishes.
 */
package com.daldalix.offer.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreOffersIvBackListener extends DebouncingOnClickListener {
  private final StoreOffersActivity activity;

  StoreOffersIvBackListener(StoreOffersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.ivBack();
  }
}
