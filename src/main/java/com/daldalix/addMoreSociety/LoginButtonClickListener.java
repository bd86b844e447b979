/*
 * Forwards a click to AddMoreLoginActivity.loginActivityBtnLogin, with ButterKnife's debouncing
 * base class filtering out rapid repeated clicks.
 */
package com.daldalix.addMoreSociety;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonClickListener extends DebouncingOnClickListener {
  private final AddMoreLoginActivity target;

  LoginButtonClickListener(AddMoreLoginActivity target) {
    this.target = target;
  }

  @Override public void doClick(View p0) {
    target.loginActivityBtnLogin();
  }
}
