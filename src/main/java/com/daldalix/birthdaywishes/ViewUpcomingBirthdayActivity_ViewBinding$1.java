/*
 * Forwards a click on the imgClose view to the activity's imgClose method, which clears the
 * search; ButterKnife's base listener filters rapid repeat clicks.
 */
package com.daldalix.birthdaywishes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewUpcomingBirthdayActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final ViewUpcomingBirthdayActivity target;

  public ViewUpcomingBirthdayActivity_ViewBinding$1(ViewUpcomingBirthdayActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.imgClose();
  }
}
