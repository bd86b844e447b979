/*
 * Forwards clicks to AccessCardFragment.Completed, with ButterKnife's debouncing dropping clicks
 * that arrive in quick succession.
 */
package com.daldalix.accesscard;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompletedClickListener extends DebouncingOnClickListener {
  private final AccessCardFragment target;

  CompletedClickListener(AccessCardFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.Completed();
  }
}
