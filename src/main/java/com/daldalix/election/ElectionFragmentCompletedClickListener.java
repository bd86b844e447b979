/*
 * Forwards clicks on the completed tab to ElectionFragment.completed(); the
 * DebouncingOnClickListener base drops a rapid repeat click.
 */
package com.daldalix.election;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ElectionFragmentCompletedClickListener extends DebouncingOnClickListener {
  private final ElectionFragment target;

  ElectionFragmentCompletedClickListener(ElectionFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.completed();
  }
}
