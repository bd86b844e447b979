/*
 * Forwards a click to AddMoreLoginActivity.loginActivityLlSelectSociety; the debouncing base class
 * drops clicks that arrive too close together.
 */
package com.daldalix.addMoreSociety;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectSocietyClickListener extends DebouncingOnClickListener {
  private final AddMoreLoginActivity target;

  SelectSocietyClickListener(AddMoreLoginActivity target) {
    this.target = target;
  }

  @Override public void doClick(View p0) {
    target.loginActivityLlSelectSociety();
  }
}
