/*
 * Forwards clicks to AccessCardFragment.Current, with ButterKnife's debouncing dropping clicks
 * that arrive in quick succession.
 */
package com.daldalix.accesscard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CurrentClickListener extends DebouncingOnClickListener {
  private final AccessCardFragment target;

  CurrentClickListener(AccessCardFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.Current();
  }
}
