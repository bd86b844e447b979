/*
 * Forwards clicks on the upcoming tab to ElectionFragment.upcoming(); the
 * DebouncingOnClickListener base drops a rapid repeat click.
 */
package com.daldalix.election;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ElectionFragmentUpcomingClickListener extends DebouncingOnClickListener {
  private final ElectionFragment target;

  ElectionFragmentUpcomingClickListener(ElectionFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.upcoming();
  }
}
