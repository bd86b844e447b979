/*
 * Forwards a click to AddMoreLoginActivity.loginActivityTxt_register; the debouncing base class
 * drops clicks that arrive too close together.
 */
package com.daldalix.addMoreSociety;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterTextClickListener extends DebouncingOnClickListener {
  private final AddMoreLoginActivity target;

  RegisterTextClickListener(AddMoreLoginActivity target) {
    this.target = target;
  }

  @Override public void doClick(View p0) {
    target.loginActivityTxt_register();
  }
}
