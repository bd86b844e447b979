/*
 * Forwards a click on the view bound to home to the activity's home method, with ButterKnife
 * filtering rapid repeat clicks.
 */
package com.daldalix.birthdaywishes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewBirthDayWishesActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final ViewBirthDayWishesActivity target;

  public ViewBirthDayWishesActivity_ViewBinding$2(ViewBirthDayWishesActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.home();
  }
}
