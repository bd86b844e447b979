/*
 * Forwards each click on the completed tab to the fragment's completed(); the ButterKnife
 * debouncing base ignores further clicks until it re-enables itself.
 */
package com.daldalix.guestEventBooking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuestEventsFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final GuestEventsFragment val$target;

  public GuestEventsFragment_ViewBinding$1(GuestEventsFragment val$target) {
    super();
    this.val$target = val$target;
  }

  @Override
  public void doClick(View p0) {
    val$target.completed();
  }
}
